/*
 * Describes a kind of terrain by name, walkability flag and the chip set used to draw it; the
 * no-argument constructor gives no chip set, an empty name and false for walkable.
 */
package ixraLix.Data.Abstract.World;

import ixraLix.Data.Raw.Graphics.ChipSet;

public class Terrain {

	private Boolean walkable;
	private String name;
	
	private ChipSet chipset;
	
	
	public Terrain(){
		this(null, "", false);
	}
	
	public Terrain(ChipSet _chipSet, String _name, Boolean _walkable){
		
		this.setWalkable(_walkable);
		this.setName(_name);
		this.setChipset(_chipSet);
		
	}

	public Boolean getWalkable() {
		return walkable;
	}

	public void setWalkable(Boolean walkable) {
		this.walkable = walkable;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ChipSet getChipset() {
		return chipset;
	}

	public void setChipset(ChipSet chipset) {
		this.chipset = chipset;
	}
	
}
