/*
 * Models a party member as base stats held by CharacterStats, plus identity, level, experience, a
 * skill list, four equipment slots and the sprite state CharacterAvatar asks for. The overridden
 * getters for attack, defense, skill, barrier, max HP and max MP add the matching stat change of
 * each equipped item to the base value. The getBase methods return the values from the superclass
 * without equipment. Current HP and MP are not overridden, so they come straight from
 * CharacterStats.
 */
package ixraLix.Data.Abstract.Party;

import java.util.ArrayList;
import java.util.List;

import ixraLix.Data.Abstract.CharacterStats;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.World.CharacterAvatar;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.LevelRequirementPool;

public class HumanPlayer extends CharacterStats implements CharacterAvatar {	
	
	//Graphics fields
	private CharacterSet charSet;
	private Integer heroID;
	private String name;
	private Integer level;
	private Integer experience;
	private Integer experienceToNextLevel; // total experience required to reach the next level
	/**
	 * Index of the sprite currently shown from charSet; starts at CharacterSet.IMAGES_DOWN_0.
	 */
	private Integer characterSetPosition;
	
	
	private List<Skill> skills;
	
	/**
	 * Equipment slots; null means empty, and every stat getter below skips a null slot.
	 */
	private Item weapon;
	private Item helmet;
	private Item armor;
	private Item accessory;
	
	public HumanPlayer(){
		// Defaults: hero ID -1, all six stats 0, no character set, empty name, level 1.
		this(-1, 0, 0, 0, 0, 0, 0, null, "", 1);
		
			
	}
	public HumanPlayer(Integer id, Integer HP, Integer MP, Integer Attack, Integer Defense, Integer aSkill, 
					   Integer Barrier, CharacterSet _charSet, String _name, Integer _level){
		
		super(HP, MP, Attack, Defense, aSkill, Barrier);
		
		this.heroID = id;
		this.charSet = _charSet;
		this.name = _name;
		this.level = _level;
		// Experience starts at the pool entry for the current level and the next threshold at the
		// entry for level + 1, so a new level-3 hero holds exactly the amount the pool lists for
		// level 3.
		this.experience = LevelRequirementPool.getInstance().getPoolItem(_level);
		this.experienceToNextLevel = LevelRequirementPool.getInstance().getPoolItem(_level + 1);
		this.characterSetPosition = CharacterSet.IMAGES_DOWN_0;
		
		this.skills = new ArrayList<Skill>();
		
		this.weapon = null;
        this.helmet = null;
        this.armor = null;
        this.accessory = null;
        
        
        
		
	}
	
	public CharacterSet getCharSet() {
		return charSet;
	}

	public void setCharSet(CharacterSet charSet) {
		this.charSet = charSet;
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String _name){
		this.name = _name;
	}

	public Integer getLevel() {
		return level;
	}
	
	public void setLevel(Integer _level) {
		this.level = _level;
	}
	@Override
	public CharacterSet getCharacterSet() {
		return getCharSet();
	}
	@Override
	public Integer getCharacterPosition() {
		return this.characterSetPosition;
	}
	
	@Override
	public void setCharacterPosition(Integer p){
		this.characterSetPosition = p;
	}
	
	public Integer getExperience() {
		return experience;
	}
	public void setExperience(Integer experience) {
		this.experience = experience;
	}
	public Integer getExperienceToNextLevel() {
		return experienceToNextLevel;
	}
	public void setExperienceToNextLevel(Integer experienceToNextLevel) {
		this.experienceToNextLevel = experienceToNextLevel;
	}
	/**
	 * Returns the list held by this hero, so callers that add to it change this hero's skills
	 * directly.
	 */
	public List<Skill> getSkills() {
		return skills;
	}

	public void setSkills(List<Skill> skills) {
		this.skills = skills;
	}

	public Item getWeapon() {
		return weapon;
	}

	public void setWeapon(Item weapon) {
		this.weapon = weapon;
	}

	public Item getHelmet() {
		return helmet;
	}

	public void setHelmet(Item helmet) {
		this.helmet = helmet;
	}

	public Item getArmor() {
		return armor;
	}

	public void setArmor(Item armor) {
		this.armor = armor;
	}

	public Item getAccessory() {
		return accessory;
	}

	public void setAccessory(Item accessory) {
		this.accessory = accessory;
	}
	
	@Override
	public Integer getAttack(){
		Integer val = 0;
		
		val = super.getAttack();
		
		if(weapon != null){
			val += weapon.getStatChanges().getAttack();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getAttack();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getAttack();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getAttack();
		}
		
		return val;
	}
	
	@Override
	public Integer getDefense(){
		Integer val = 0;
		
		val = super.getDefense();
		
		if(weapon != null){
			val += weapon.getStatChanges().getDefense();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getDefense();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getDefense();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getDefense();
		}
		
		return val;
		
	}
	
	@Override
	public Integer getSkill(){
		Integer val = 0;
		
		val = super.getSkill();
		
		if(weapon != null){
			val += weapon.getStatChanges().getSkill();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getSkill();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getSkill();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getSkill();
		}
		
		return val;
	}
	
	@Override
	public Integer getBarrier(){
		Integer val = 0;
		
		val = super.getBarrier();
		
		if(weapon != null){
			val += weapon.getStatChanges().getBarrier();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getBarrier();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getBarrier();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getBarrier();
		}
		
		return val;
	}
	
	@Override
	public Integer getMaxHP(){
		Integer val = 0;
		
		val = super.getMaxHP();
		
		if(weapon != null){
			val += weapon.getStatChanges().getMaxHP();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getMaxHP();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getMaxHP();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getMaxHP();
		}
		
		return val;
	}

	@Override
	public Integer getMaxMP(){
		Integer val = 0;
		
		val = super.getMaxMP();
		
		if(weapon != null){
			val += weapon.getStatChanges().getMaxMP();
		}
		
		if(helmet != null){
			val += helmet.getStatChanges().getMaxMP();
		}
		
		if(armor != null){
			val += armor.getStatChanges().getMaxMP();
		}
		
		if(accessory != null){
			val += accessory.getStatChanges().getMaxMP();
		}
		
		return val;
	}
	public Integer getHeroID() {
		return heroID;
	}

	public void setHeroID(Integer heroID) {
		this.heroID = heroID;
	}
	
	/**
	 * getBaseHP and getBaseMP give the same result as getHP and getMP, since those are not
	 * overridden here; the other getBase methods bypass the equipment sums above.
	 */
	public Integer getBaseHP(){
		return super.getHP();
	}
	
	public Integer getBaseMP(){
		return super.getMP();
	}

	public Integer getBaseMaxHP(){
		return super.getMaxHP();
	}
	
	public Integer getBaseMaxMP(){
		return super.getMaxMP();
	}
	
	public Integer getBaseAttack(){
		return super.getAttack();
	}
	
	public Integer getBaseDefense(){
		return super.getDefense();
	}
	
	public Integer getBaseSkill(){
		return super.getSkill();
	}
	
	public Integer getBaseBarrier(){
		return super.getBarrier();
	}

}
