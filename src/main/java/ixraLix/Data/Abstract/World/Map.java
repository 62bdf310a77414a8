/*
 * Holds a map as a list of rows of MapCell, with an ID, background music and enemy parties.
 * findCharacter scans that grid to locate an avatar.
 */
package ixraLix.Data.Abstract.World;

import java.util.ArrayList;
import java.util.List;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Raw.Sound.GenericSound;

public class Map {

	private Integer ID = -1;
	private List<List<MapCell>> rows;

	private GenericSound backgroundMusic;
	
	private List<EnemyParty> enemyParties;
	
	public Map(){
		rows = new ArrayList<List<MapCell>>();
		this.enemyParties = new ArrayList<EnemyParty>();
		
	}
	
	public List<List<MapCell>> getRows(){
		return this.rows;
	}
	
	/**
	 * Reads only the first row, so it assumes all rows share one length; an empty grid gives -1
	 * rather than 0.
	 */
	public Integer getWidth(){
		if(rows.size() == 0){
			return -1;
		}
		
		return rows.get(0).size();
	}
	
	public Integer getHeight(){
		return rows.size();
	}
	
	/**
	 * Compares by reference in row-major order and returns the first match or null; since cells
	 * start with a null character, passing null returns the first unoccupied cell.
	 */
	public MapCell findCharacter(CharacterAvatar c){
		MapCell mc = null;
		List<MapCell> row = null;
		
		for(Integer i = 0; i < this.rows.size(); i++){
			row = this.rows.get(i);
			
			for(Integer j = 0; j < row.size(); j++){
				mc = row.get(j);
				
				if(mc.getCharacter() == c){
					return mc;
				}
			}
		}
		
		return null;
	}

	public GenericSound getBackgroundMusic() {
		return backgroundMusic;
	}

	public void setBackgroundMusic(GenericSound backgroundMusic) {
		this.backgroundMusic = backgroundMusic;
	}

	public Integer getID() {
		return ID;
	}

	public void setID(Integer iD) {
		ID = iD;
	}
	
	public List<EnemyParty> getEnemyParties(){
		return this.enemyParties;
	}
	
	
}
