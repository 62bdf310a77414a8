package ixraLix.Logic.Game;

import java.util.List;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Skill;

/*
 * Class for when the player team attacks an enemy party with a skill
 *
 */
public class PlayerAttackSkillUse 
{
	// PlayerAttackSkillUse : constructor
	// - HumanPlayer		:	the player who is using a skill
	// - Skill				:	the skill used by the player
    private HumanPlayer player;
    private Skill skill;

    public PlayerAttackSkillUse(HumanPlayer player, Skill skill)
    {
        this.player = player;
        this.skill = skill;
    }

    // useSkillOnAllEnemies : execute an attack skill on all enemies
    // - enemyParty			:	the party of enemies that are attacked
    public String useSkillOnAllEnemies(List<Enemy> enemyParty)
    {
        String resultMessage = "";
        Enemy enemy = null;
        Double randomMultiplier = 1.0, skillMultiplier = 1.0;
        Integer damagePoints = 0, averageDefense = 0, totalDefense = 0, counter = 0;

        // Randomize the skill's damage
        randomMultiplier = 0.8 + Math.random() * (1.2 - 0.8);
        // The stat ratio favours the stat the skill is based on and is clamped to 0.8..1.2, so
        // with the random factor the base damage is scaled by 0.64 to 1.44. A zero divisor with a
        // positive numerator gives Infinity in double division, which clamps to 1.2.
        if (skill.getBasedOnStat() == Skill.STAT_ATTACK)
        	skillMultiplier = (double)player.getAttack() / player.getSkill();
        else
            skillMultiplier = (double)player.getSkill() / player.getAttack();
        if (skillMultiplier < 0.8)
        	skillMultiplier = 0.8;
        if (skillMultiplier > 1.2)
        	skillMultiplier = 1.2;
        // The cast truncates toward zero. For example, base 20 with random 1.1 and ratio 1.2 gives
        // 26.4, so 26.
        damagePoints = (int)(skill.getBaseDamage() * randomMultiplier * skillMultiplier);

        // Calculate the average enemy defence
        averageDefense = 0;
        totalDefense = 0;
        counter = 0;
        // Only living enemies count toward the average, but every enemy in the list is hit below.
        // Enemies already at 0 stay at 0 through the clamp.
        for(Integer i = 0; i < enemyParty.size(); i++)
        {
            enemy = enemyParty.get(i);
            if (enemy.getHP() > 0)
            {
            	if (skill.getBasedOnStat() == Skill.STAT_ATTACK)
            		totalDefense = totalDefense + enemy.getDefense();
            	else
            		totalDefense = totalDefense + enemy.getBarrier();
                counter++;
            }
        }
        // This is integer division, so at least one enemy must have HP above 0 or it throws
        // ArithmeticException. Defenses 7 and 10 give 17 / 2 = 8, and then 8 / 2 = 4 is
        // subtracted.
        averageDefense = totalDefense / counter;
        damagePoints = damagePoints - (averageDefense / 2);

        // Deal damage to enemies
        if (damagePoints <= 0)
        	damagePoints = 1;
        // Every enemy takes the same damage. MP is charged afterwards without a check here, so
        // callers decide whether the cost can be paid.
        for(Integer i = 0; i < enemyParty.size(); i++)
        {
            enemy = enemyParty.get(i);
            enemy.setHP(enemy.getHP() - damagePoints);
            if (enemy.getHP() < 0)
            	enemy.setHP(0);
        }

        // Decrease player's MP
        player.setMP(player.getMP() - skill.getMpCost());

        resultMessage = skill.getName() + " caused " + damagePoints + " damage to all enemies";
        return resultMessage;
    }

    // useSkillOnEnemy : execute an attack skill on a single enemy
    // - enemy			:	the enemy opponent that is attacked
    public String useSkillOnEnemy(Enemy enemy)
    {
        String resultMessage = "";
        Double randomMultiplier = 1.0, skillMultiplier = 1.0;
        Integer damagePoints = 0;

        // Randomize the skill's damage
        randomMultiplier = 0.8 + Math.random() * (1.2 - 0.8);
        // Same scaling as the area version, but only this target's own defense or barrier is
        // halved and subtracted, with no averaging.
        if (skill.getBasedOnStat() == Skill.STAT_ATTACK)
        	skillMultiplier = (double)player.getAttack() / player.getSkill();
        else
            skillMultiplier = (double)player.getSkill() / player.getAttack();
        if (skillMultiplier < 0.8)
        	skillMultiplier = 0.8;
        if (skillMultiplier > 1.2)
        	skillMultiplier = 1.2;
        damagePoints = (int)(skill.getBaseDamage() * randomMultiplier * skillMultiplier);

        // Calculate damage to the enemy
        if (skill.getBasedOnStat() == Skill.STAT_ATTACK)
        	damagePoints = damagePoints  - (enemy.getDefense() / 2);
        else
        	damagePoints = damagePoints  - (enemy.getBarrier() / 2);

        // Deal damage to enemy
        if (damagePoints <= 0)
        	damagePoints = 1;
        // Damage is at least 1, and HP is floored at 0.
        enemy.setHP(enemy.getHP() - damagePoints);
        if (enemy.getHP() < 0)
        	enemy.setHP(0);

        // Decrease player's MP
        player.setMP(player.getMP() - skill.getMpCost());

        resultMessage = skill.getName() + " caused " + damagePoints + " damage";
        return resultMessage;
    }
}
