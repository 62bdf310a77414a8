package ixraLix.Logic.Game;

import java.util.List;
import java.util.Random;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Party.HumanPlayer;

/**
 * Calculates the outcomes of enemy attacks
 */
public class EnemyFightUse {
	/**
	 * Party of human players to fight
	 */
	private List<HumanPlayer> humanPlayers;
	
	/**
	 * Chosen enemy to perform an action
	 */
	private Enemy enemy;
	
	/*
	 * Types of attack the enemy can use
	 */
	/**
	 * Physical Attack
	 */
	public static final int TYPE_ATTACK = 0;
	/**
	 * Magic Attack
	 */
	public static final int TYPE_MAGIC = 1;
	
	/**
	 * Constructor
	 * 
	 * @param e - Enemy who will perform the action
	 * @param p - Party of human players to fight
	 */
	public EnemyFightUse(Enemy e, List<HumanPlayer> p) {
		this.enemy = e;
		this.humanPlayers = p;
	}
	
	/**
	 * Generates the outcome of the enemy action, modifying the human players held by configuration to
	 * have the appropriate HP. 
	 * 
	 * @return the string detailing the action result
	 */
	public String fight() {
		String resultMessage = "";
		
		Random random = new Random();
		Integer playerIndex = 0;
		HumanPlayer player = null; // Player chosen to be attacked
		Integer attackType = 0; // If attacking or magic (TYPE_ATTACK or TYPE_MAGIC)
		
		Double randomMultiplier = 1.0; // Random modifier for damage
		Double skillMultiplier = 1.0; // Modify damage based on the stat levels of the attacker
		Integer damagePoints = 0; // Amount of damage to do to the human player
		
		// Choose a target
		while (player == null) {
			// Precondition: at least one player has HP above 0, because the loop keeps drawing
			// until it finds one. An empty list makes nextInt throw.
			playerIndex = random.nextInt(this.humanPlayers.size());
			player = this.humanPlayers.get(playerIndex);
			if (player.getHP() <= 0) {
				player = null;
			}
		}
		
		// Determine attack type
		if (random.nextDouble() < this.enemy.getAttackChance()) {
			attackType = TYPE_ATTACK;
		} else {
			attackType = TYPE_MAGIC;
		}
		
		// 5% the attack misses
		if (random.nextDouble() > 0.95) {
			resultMessage = "Enemy Attack Missed!";
			return resultMessage;
		}
		// Determine the damage points
		// Damage randomizer plus or minus 20%, eg for 100 atk up to 120 max and down to 80 
		randomMultiplier = 0.8 + Math.random() * (1.2 - 0.8);
		
		if (attackType == TYPE_ATTACK) {
			// The ratio favours the enemy's stronger stat. Attack 30 and skill 20 give 1.5, which
			// is then capped to 1.2. A zero divisor gives Infinity, which is also capped to 1.2.
			skillMultiplier = (double)enemy.getAttack() / enemy.getSkill();
		} else {
			skillMultiplier = (double)enemy.getSkill() / enemy.getAttack();
		}
		
		// Cap the skill multiplier between 80% and 120%
		if (skillMultiplier < 0.8) {
			skillMultiplier = 0.8;
		}
		if (skillMultiplier > 1.2) {
			skillMultiplier = 1.2;
		}
		
		// Determine damage points by the attack score
		if (attackType == TYPE_ATTACK) {
			// Truncated toward zero. Attack 50 with random 1.0 and skill 1.2 gives 60.
			damagePoints = (int) (enemy.getAttack() * randomMultiplier * skillMultiplier);
		} else {
			damagePoints = (int) (enemy.getSkill() * randomMultiplier * skillMultiplier);
		}
		
		// Reduce the damage points by the defense or barrier
		if (attackType == TYPE_ATTACK ) {
			// Integer halving, so defense 25 removes 12.
			damagePoints -= player.getDefense()/2;
		} else {
			damagePoints -= player.getBarrier()/2;
		}
		
		// Every hit that does not miss deals at least 1 damage.
		if (damagePoints <= 0) {
			damagePoints = 1;
		}
		
		// Reduce the player's HP
		player.setHP(player.getHP() - damagePoints);
		// HP never stays below 0.
		if (player.getHP() < 0) {
			player.setHP(0);
		}
		
		resultMessage = damagePoints + " damage to " + player.getName() + "!";
		
		return resultMessage;
	}
}
