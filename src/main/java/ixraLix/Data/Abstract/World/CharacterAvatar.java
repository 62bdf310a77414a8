package ixraLix.Data.Abstract.World;

import ixraLix.Data.Raw.Graphics.CharacterSet;

/* 
 * Interface that defines the set-get methods for characters.
 * 	getCharacterSet()		Returns the character set used to draw the character.
 * 
 * 	getCharacterPosition()	Returns the index of the current sprite within the character set.
 * 
 * 	setCharacterPosition()	Sets the index of the current sprite within the character set.
 * 
 */

public interface CharacterAvatar {
	public CharacterSet getCharacterSet();
	
	public Integer getCharacterPosition();
	
	/**
	 * This index only picks the sprite that is drawn. Map placement is held by MapCell.
	 */
	public void setCharacterPosition(Integer pos);
	

}
