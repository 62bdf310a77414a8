/*
 * Describes one grid square: its base terrain, an optional terrain object, an optional door, its
 * x,y position and two avatar slots, one for the character and one for an NPC. Map.findCharacter
 * looks up cells through getCharacter.
 */
package ixraLix.Data.Abstract.World;

public class MapCell {
	
	private Terrain terrain;
	private Terrain terrainObject; // for like trees, rocks and other objects that bridge the gap between terrain and NPC's.
	
	private CharacterAvatar character;
	private CharacterAvatar NPC; // non player character occupying this cell.
	
	private Integer x;
	private Integer y;
	
	private Door door;
	
	
	/**
	 * Leaves terrain, object and door null and marks the position -1,-1.
	 */
	public MapCell(){
		this(null, null, null, -1, -1);
	}
	
	public MapCell(Terrain _terrain, Terrain _object, Door _door, Integer _x, Integer _y){
		
		this.terrain = _terrain;
		this.terrainObject = _object;
		this.x = _x;
		this.y = _y;
		this.setDoor(_door);
		
		// Both avatar slots start empty; the terrain has no setter, so it stays fixed after
		// construction.
		this.character = null;
		this.setNPC(null);
		
	}
	
	public Terrain getTerrain(){
		return this.terrain;
	}

	public CharacterAvatar getCharacter() {
		return character;
	}

	public void setCharacter(CharacterAvatar character) {
		this.character = character;
	}

	public Integer getX() {
		return x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer y) {
		this.y = y;
	}

	public Terrain getTerrainObject() {
		return terrainObject;
	}

	public void setTerrainObject(Terrain object) {
		this.terrainObject = object;
	}

	public Door getDoor() {
		return door;
	}

	public void setDoor(Door door) {
		this.door = door;
	}

	public CharacterAvatar getNPC() {
		return NPC;
	}

	public void setNPC(CharacterAvatar nPC) {
		NPC = nPC;
	}
	
	

}
