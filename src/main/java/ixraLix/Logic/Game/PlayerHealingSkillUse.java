package ixraLix.Logic.Game;

import java.util.List;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Skill;

/*
 * Class for when the player team uses a healing skill and heals their own team
 *
 */
public class PlayerHealingSkillUse 
{
	// PlayerHealingSkillUse : constructor
	// - HumanPlayer		:	the player who is using a skill
	// - Skill				:	the skill used by the player
    private HumanPlayer player;
    private Skill skill;

    public PlayerHealingSkillUse(HumanPlayer player, Skill skill)
    {
        this.player = player;
        this.skill = skill;
    }

    // useSkillOnPlayer : use the healing skill on the player
    // - HumanPlayer 		:	the player who is receiving the skill
    public void useSkillOnPlayer(HumanPlayer targetPlayer)
    {
        // Make sure the player using the skill has enough mana
        if (player.getMP() >= skill.getMpCost())
        {
            // MP is checked before healing and paid after it. canUseSkill applies the same test.
            useSkillOnTarget(targetPlayer);
            
            // Decrease player's MP
            player.setMP(player.getMP() - skill.getMpCost());
        }
    }

    // useSkillOnParty : use the healing skill on the whole party
    // - List<HumanPlayer> 	:	the list of players in the party
    public void useSkillOnParty(List<HumanPlayer> party)
    {
        // Make sure the player using the skill has enough mana
        if (player.getMP() >= skill.getMpCost())
        {
            // The cost is checked and paid once, however many members the party has.
            for (Integer i = 0; i < party.size(); i++)
            {
                useSkillOnTarget(party.get(i));
            }
            
            // Decrease player's MP
            player.setMP(player.getMP() - skill.getMpCost());
        }
    }

    // useSkillOnTarget : use the healing skill on a party member
    // - HumanPlayer	:	the player who is receiving the skill
    private void useSkillOnTarget(HumanPlayer target)
    {
        Double randomMultiplier = 1.0, skillMultiplier = 1.0;
        Integer healPoints = 0;

        // Randomize the skill's healing effectiveness
        randomMultiplier = 0.8 + Math.random() * (1.2 - 0.8);
        // STAT_MAGIC and any stat other than STAT_ATTACK both use skill over attack. The ratio is
        // clamped to 0.8..1.2 as in the attack skills.
        if (skill.getBasedOnStat() == Skill.STAT_MAGIC)
            skillMultiplier = (double)player.getSkill() / player.getAttack();
        else if (skill.getBasedOnStat() == Skill.STAT_ATTACK)
        	skillMultiplier = (double)player.getAttack() / player.getSkill();
        else
            skillMultiplier = (double)player.getSkill() / player.getAttack();
        if (skillMultiplier < 0.8)
        	skillMultiplier = 0.8;
        if (skillMultiplier > 1.2)
        	skillMultiplier = 1.2;
        healPoints = (int)(skill.getBaseDamage() * randomMultiplier * skillMultiplier);

        // Apply the healing to the target
        if (skill.getType() == Skill.TYPE_HEALING)
        {
            // Healing skips targets at 0 HP and has no floor of 1, so a result of 0 heals nothing.
            if (target.getHP() > 0)
            {
                target.setHP(target.getHP() + healPoints);
                if (target.getHP() > target.getMaxHP())
                	target.setHP(target.getMaxHP());
            }
        }
        else if (skill.getType() == Skill.TYPE_REVIVE)
        {
            // Revive applies to any target, living or not, and always restores at least 1 HP.
            // Skills of other types heal nothing, though the caster still pays MP.
            if (healPoints <= 0)
            	healPoints = 1;
            target.setHP(target.getHP() + healPoints);
            if (target.getHP() > target.getMaxHP())
            	target.setHP(target.getMaxHP());
        }
    }
    
    public Boolean canUseSkill()
    { 
    	if (player.getMP() >= skill.getMpCost())
    		return true;
    	else
            return false;
    }
}
