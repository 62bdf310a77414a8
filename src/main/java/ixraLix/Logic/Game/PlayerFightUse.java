package ixraLix.Logic.Game;

import java.util.Random;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Party.HumanPlayer;

/*
 * Class for when the player team uses fight and attacks the enemy party
 *
 */
public class PlayerFightUse 
{
	// PlayerFightUse : constructor
	// - HumanPlayer		:	the player who is attacking
	// - Enemy				:	the enemy being attacked
    private HumanPlayer player;
    private Enemy enemy;

    public PlayerFightUse(HumanPlayer player, Enemy enemy)
    {
        this.player = player;
        this.enemy = enemy;
    }

    // fight : a fight occurs between the player and an enemy
    public String fight()
    {
        String resultMessage = "";
        Random random = new Random();
        Double randomMultiplier = 1.0, skillMultiplier = 1.0;
        Integer damagePoints = 0;

        // Determine whether the swing missed before randomizing damage
        if (random.nextDouble() > 0.95)
        {
            // About 5% of swings miss, and a miss returns before any damage is dealt.
            resultMessage = "Attack Missed!";
            return resultMessage;
        }

        // Randomize the swing's damage
        randomMultiplier = 0.8 + Math.random() * (1.2 - 0.8);
        // The attack-to-skill ratio is clamped to 0.8..1.2. Attack 20, skill 20 and random 1.0
        // give 20; against defense 9 that is 20 - 9/2 = 16. Damage is at least 1.
        skillMultiplier = (double)player.getAttack() / player.getSkill();
        if (skillMultiplier < 0.8)
        	skillMultiplier = 0.8;
        if (skillMultiplier > 1.2)
        	skillMultiplier = 1.2;
        damagePoints = (int)(player.getAttack() * randomMultiplier * skillMultiplier);

        // Calculate damage to the enemy
        damagePoints = damagePoints - (enemy.getDefense() / 2);

        // Deal damage to enemy
        if (damagePoints <= 0)
        	damagePoints = 1;
        enemy.setHP(enemy.getHP() - damagePoints);
        if (enemy.getHP() < 0)
        	enemy.setHP(0);

        resultMessage = "Attack caused " + damagePoints + " damage";
        return resultMessage;
    }
}
