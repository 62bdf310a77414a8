package ixraLix.Data.Abstract.Enemy;

import java.util.ArrayList;
import java.util.List;

/**
 * Blueprint for a party of enemies
 */
public class EnemyParty {
	private Integer ID;
	private Boolean bossBattle;
	private List<Enemy> enemies;
	
	/**
	 * bossBattle is not set here and stays null until setIsBossBattle is called, so isBossBattle
	 * can return null.
	 */
	public EnemyParty(Integer id) {
		enemies = new ArrayList<Enemy>();
		this.ID = id;
	}
	
	/**
	 * Gets the enemies in this party
	 * @return the enemies in this party
	 */
	public List<Enemy> getEnemies() {
		return enemies;
	}
	
	/**
	 * Gets the ID of this enemy party
	 * @return the ID of this enemy party
	 */
	public Integer getID() {
		return ID;
	}

	/**
	 * Gets whether this enemy party is a boss battle
	 * @return whether this enemy party is a boss battle
	 */
	public Boolean isBossBattle() {
		return bossBattle;
	}

	/**
	 * Sets whether this enemy party is a boss battle
	 * @param isBossBattle whether this enemy party is a boss battle
	 */
	public void setIsBossBattle(Boolean isBossBattle) {
		this.bossBattle = isBossBattle;
	}
	
	/**
	 * Each enemy is copied through Enemy.createCopy, so the new party has its own list and its own
	 * enemies. The ID and boss flag are carried over as they are.
	 */
	public EnemyParty createCopy() {
		EnemyParty party = new EnemyParty(this.ID);
		party.setIsBossBattle(this.bossBattle);
		for(Integer i = 0; i < this.enemies.size(); i++) {
			party.getEnemies().add(this.enemies.get(i).createCopy());
		}
		return party;
	}
}
