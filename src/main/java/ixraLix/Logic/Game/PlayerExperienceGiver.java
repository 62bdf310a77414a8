package ixraLix.Logic.Game;

import java.util.Dictionary;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Resources.HeroLearningPool;
import ixraLix.Resources.LevelRequirementPool;
import ixraLix.Resources.SkillPool;

/*
 * Class giving experience to the player team after winning a battle over enemies
 *
 */
public class PlayerExperienceGiver 
{
	// PlayerExperienceGiver : constructor
	// - game				:	the game information structure
    private Game game;

    public PlayerExperienceGiver(Game game)
    {
        this.game = game;
    }

    // giveExperienceToTeam : give experience to every player in the team
    // - Integer			:	the amount of experience to give
    public void giveExperienceToTeam(Integer exp)
    {
        HumanPlayer player = null;
        for(Integer i = 0; i < game.getParty().size(); i++)
        {
            player = game.getParty().get(i);
            giveExperienceToPlayer(player, exp);
        }
    }

    // giveExperienceToPlayer : give experience to each player
    // - HumanPlayer		:	the player to give experience to
    // - Integer			:	the amount of experience to give
    public void giveExperienceToPlayer(HumanPlayer player, Integer exp)
    {
        // Experience is never reduced on level-up, so it is a running total. Each
        // LevelRequirementPool entry must therefore exceed the one before, or the loop below never
        // ends. One large award can raise several levels.
        Integer increase = 0;
        Dictionary<Integer, Integer> learned = null;

        // Increase the experience by the number of experience points gained
        player.setExperience(player.getExperience() + exp);

        // The hero's table of skills learned by level, if it has one
        learned = HeroLearningPool.getInstance().getPoolItem(player.getHeroID());

        // If player has more experience than needed for the next level, level up
        while (player.getExperience() >= player.getExperienceToNextLevel())
        {
            // Increase player's level
            player.setLevel(player.getLevel() + 1);

            // Change experience required for next level, the total that level + 1 requires
            player.setExperienceToNextLevel(LevelRequirementPool.getInstance().getPoolItem(player.getLevel() + 1));

            // Learn the skill that the hero's table names for the new level, if any
            if (learned != null && learned.get(player.getLevel()) != null)
                player.getSkills().add(SkillPool.getInstance().getPoolItem(learned.get(player.getLevel())));

            // Set max HP, max MP, attack, defense, skill, and barrier to the base value plus 10%
            increase = (int) Math.ceil(0.1 * player.getBaseMaxHP());
            // Each stat grows by 10% of its base value, the value without equipment. Base max HP
            // 45 gives ceil(4.5) = 5, so max HP 50. HP and MP are refilled to the new maximums.
            player.setMaxHP(player.getBaseMaxHP() + increase);
            player.setHP(player.getMaxHP());
            increase = (int) Math.ceil(0.1 * player.getBaseMaxMP());
            player.setMaxMP(player.getBaseMaxMP() + increase);
            player.setMP(player.getMaxMP());
            increase = (int) Math.ceil(0.1 * player.getBaseAttack());
            player.setAttack(player.getBaseAttack() + increase);
            increase = (int) Math.ceil(0.1 * player.getBaseDefense());
            player.setDefense(player.getBaseDefense() + increase);
            increase = (int) Math.ceil(0.1 * player.getBaseSkill());
            player.setSkill(player.getBaseSkill() + increase);
            increase = (int) Math.ceil(0.1 * player.getBaseBarrier());
            player.setBarrier(player.getBaseBarrier() + increase);
        }
    }
}
