package ixraLix.Data.Abstract.Enemy;

import ixraLix.Data.Abstract.CharacterStats;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Raw.Graphics.EnemySet;

/**
 * Blueprint for an enemy avatar in an enemy party for battle
 */
public class Enemy extends CharacterStats {
	private Integer ID;
	private EnemySet enemySet;
	private Integer experience;
	private Integer gold;
	private Item item;
	private Double itemChance;
	private Double attackChance;
	private Double magicChance;
	
	public Enemy() {
		// Defaults are ID -1, zero stats, experience and gold, no enemy set or item, and every
		// chance 0.0.
		this(-1, 0, 0, 0, 0, 0, 0, null, 0, 0, null, 0.0, 0.0, 0.0);
	}
	
	/**
	 * The six stat values go to CharacterStats. The three chances are fractions from 0 to 1, but
	 * nothing here checks their range.
	 */
	public Enemy(Integer id, Integer HP, Integer MP, Integer attack, 
			Integer defense, Integer skill, Integer barrier, 
			EnemySet enemySet, Integer experience, Integer gold, Item item, 
			Double itemChance, Double attackChance, Double magicChance) {
		super(HP, MP, attack, defense, skill, barrier);
		
		this.ID = id;
		this.enemySet = enemySet;
		this.experience = experience;
		this.gold = gold;
		this.item = item;
		this.itemChance = itemChance;
		this.attackChance = attackChance;
		this.magicChance = magicChance;
	}
	
	/**
	 * Gets the art style for this enemy
	 * @return the art style for this enemy
	 */
	public EnemySet getEnemySet() {
		return enemySet;
	}
	
	/**
	 * Gets the experience recieved from this enemy
	 * @return the experience recieved from this enemy
	 */
	public Integer getExperience() {
		return experience;
	}
	
	/**
	 * Sets the experience recieved from this enemy
	 * @param experience the experience recieved from this enemy
	 */
	public void setExperience(Integer experience) {
		this.experience = experience;
	}
	
	/**
	 * Gets the gold recieved from this enemy
	 * @return the gold recieved from this enemy
	 */
	public Integer getGold() {
		return gold;
	}
	
	/**
	 * Sets the gold recieved from this enemy
	 * @param gold the gold recieved from this enemy
	 */
	public void setGold(Integer gold) {
		this.gold = gold;
	}
	
	/**
	 * Gets the item recieved from this enemy
	 * @return the item recieved from this enemy
	 */
	public Item getItem() {
		return item;
	}
	
	/**
	 * Sets the item recieved from this enemy
	 * @param item recieved from this enemy
	 */
	public void setItem(Item item) {
		this.item = item;
	}

	/**
	 * Gets the chance that the item will be recieved
	 * @return the chance that the item will be recieved (0-1)
	 */
	public Double getItemChance() {
		return itemChance;
	}
	
	/**
	 * Sets the chance that the item will be recieved
	 * @param itemChance the chance that the item will be recieved (0-1)
	 */
	public void setItemChance(Double itemChance) {
		this.itemChance = itemChance;
	}

	/**
	 * Gets the chance that an enemy will attack
	 * @return the chance that an enemy will attack (0-1)
	 */
	public Double getAttackChance() {
		return attackChance;
	}
	
	/**
	 * Sets the chance that an enemy will attack
	 * @param attackChance the chance that an enemy will attack (0-1)
	 */
	public void setAttackChance(Double attackChance) {
		this.attackChance = attackChance;
	}
	
	/**
	 * Gets the chance that an enemy will cast a random spell
	 * @return the chance that an enemy will cast a random spell (0-1)
	 */
	public Double getMagicChance() {
		return magicChance;
	}
	
	/**
	 * Sets the chance that an enemy will cast a random spell
	 * @param magicChance the chance that an enemy will cast a random spell (0-1)
	 */
	public void setMagicChance(Double magicChance) {
		this.magicChance = magicChance;
	}
	
	/**
	 * Gets the ID of this enemy
	 * @return the ID of this enemy
	 */
	public Integer getID() {
		return ID;
	}
	
	/**
	 * Sets the ID of this enemy
	 * @param iD the ID of this enemy
	 */
	public void setID(Integer iD) {
		ID = iD;
	}
	
	/**
	 * Builds a separate Enemy from the current values, so setting a field on the copy leaves this
	 * one unchanged. The stats are read through the getters. The enemySet and item references are
	 * shared with this enemy, not duplicated.
	 */
	public Enemy createCopy() {
		Enemy enemy = new Enemy(this.ID, this.getHP(), this.getMP(), this.getAttack(), 
				this.getDefense(), this.getSkill(), this.getBarrier(), 
				this.enemySet, this.experience, this.gold, this.item, 
				this.itemChance, this.attackChance, this.magicChance);
		return enemy;
	}
}
