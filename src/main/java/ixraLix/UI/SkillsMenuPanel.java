package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.SkillsMenuCamera;
import ixraLix.Logic.Game.PlayerHealingSkillUse;

/**
 * Skills screen. The cursor moves from Quit to a party member, then into that member's skill list.
 * A party picker dialog opens for single-target skills. The camera is given this panel when it is
 * built.
 */
public class SkillsMenuPanel extends GenericPanel {

    // TODO: Make it so that it cannot has issues
    //       with serialization...
    private static final long serialVersionUID = 6538729434652140830L;

    // The camera for the skills menu panel...
    private GenericCamera camera = new SkillsMenuCamera(this);

    // The current position of the cursor...
    private Integer cursorPosition = SkillsMenuPanel.CURSOR_QUIT;

    // Position within party...
    private Integer cursorPartyPosition = -1;

    // Position within skill list...
    private Integer cursorSkillPosition = -1;

    // Stuff for displaying party dialog/menu...
    private GenericDialog partyDialog = null;
    
    // What the cursor position refers to...
    public static final Integer CURSOR_QUIT = 0;
    /**
     * cursorPartyPosition belongs to CURSOR_PARTY and CURSOR_SKILL, and cursorSkillPosition to
     * CURSOR_SKILL only. Each is -1 while its level is not in use.
     */
    public static final Integer CURSOR_PARTY = 1;
    public static final Integer CURSOR_SKILL = 2;

    // Bounds for the various menus and such
    // (skill list)...
    public static final Integer SKILL_LIST_MIN = 0;
    public static final Integer SKILL_LIST_MAX = 41;

    public SkillsMenuPanel(Integer id, MainFrame p) {
        super(id, p);
    }

    @Override
    public void ProcessKeyEvent(KeyEvent e) {
        Game game = null;
        HumanPlayer player = null;
        Integer numSkills = 0;
        
        // Let's get the game being played...
        game = this.getParentMainFrame().getGame();
        // Without a game there is no party to index, so every key is ignored.
        if(game == null) return;

        // Let's check to see if the dialog is up
        // for the party roster...
        if(this.partyDialog != null) {
            // Send the event to the dialog...
            this.partyDialog.processKeyEvent(e);

            // Now let's check the dialog...
            if (this.partyDialog.isProcessed()) {
                // If it was cancelled, don't do anything...
                if (this.partyDialog.getResult() == PartyDialog.RESULT_CANCEL) {
                    this.partyDialog = null;
                    return;

                    // A party member was selected; so let's use
                    // the skill on them...
                } else {
                    // The dialog's result is the chosen party index. It is read before the dialog
                    // is dropped.
                    this.useSkill(false, this.partyDialog.getResult());
                    this.partyDialog = null;
                    return;
                }
            }
            // While the dialog is open it takes every key. So the cursor cannot move, and it still
            // names the caster and skill when useSkill runs.
            return;
        }

        // Up and down decrease and increase values...
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            if (cursorPosition == SkillsMenuPanel.CURSOR_PARTY) {
                // From the first member, Up goes back to Quit and marks the party index unused.
                if (cursorPartyPosition == 0) {
                    cursorPosition = SkillsMenuPanel.CURSOR_QUIT;
                    cursorPartyPosition = -1;
                } else {
                    cursorPartyPosition = cursorPartyPosition - 1;
                }
            } else if (cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {
                // Up and Down step by two while Left and Right step by one, treating the skills as
                // two columns. From 5, Up goes to 3; from 1 it clamps to 0.
                cursorSkillPosition = cursorSkillPosition - 2;
                if (cursorSkillPosition < SkillsMenuPanel.SKILL_LIST_MIN) cursorSkillPosition = SkillsMenuPanel.SKILL_LIST_MIN;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            if (cursorPosition == SkillsMenuPanel.CURSOR_QUIT) {
                cursorPosition = SkillsMenuPanel.CURSOR_PARTY;
                cursorPartyPosition = 0;
            } else if (cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {
                player = game.getParty().get(cursorPartyPosition);
                numSkills = player.getSkills().size();
                cursorSkillPosition = cursorSkillPosition + 2;
                // Clamp to the last skill. With 5 skills, Down from 3 gives 5, which becomes 4.
                if (cursorSkillPosition >= numSkills) cursorSkillPosition = numSkills - 1;
            } else if (cursorPosition == SkillsMenuPanel.CURSOR_PARTY) {
                cursorPartyPosition = cursorPartyPosition + 1;
                // Down stops at the last member and never wraps.
                if(game.getParty().size() <= cursorPartyPosition) cursorPartyPosition = game.getParty().size() - 1;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            if (cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {
                cursorSkillPosition = cursorSkillPosition - 1;
                if(cursorSkillPosition < SkillsMenuPanel.SKILL_LIST_MIN) cursorSkillPosition = SkillsMenuPanel.SKILL_LIST_MIN;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {
                player = game.getParty().get(cursorPartyPosition);
                numSkills = player.getSkills().size();
                cursorSkillPosition = cursorSkillPosition + 1;
                if(cursorSkillPosition >= numSkills) cursorSkillPosition = numSkills - 1;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            this.processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.processEscapeKey();
        }
    }

    /**
     * Enter or Space either leaves from Quit, enters the selected member's skill list, or uses the
     * selected skill.
     */
    private void processActionKey() {
        if (this.cursorPosition == SkillsMenuPanel.CURSOR_QUIT) {
            // Reset things...
            this.cursorPosition = SkillsMenuPanel.CURSOR_QUIT;
            this.cursorPartyPosition = -1;
            this.cursorSkillPosition = -1;
            
            // Say "goodbye" to the panel...
            this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
        } else if (this.cursorPosition == SkillsMenuPanel.CURSOR_PARTY) {
            // Make sure that the position is available...
            if (this.cursorPartyPosition == -1) return;
            Game game = this.getParentMainFrame().getGame();
            HumanPlayer player = null;

            // Make sure that the game is not null...
            if (game == null) return;

            // Get the player at the position...
            player = game.getParty().get(this.cursorPartyPosition);

            // Make sure that the player has skills...
            if (player.getSkills().size() == 0) return;

            // Well, go ahead and move the cursor...
            this.cursorPosition = SkillsMenuPanel.CURSOR_SKILL;
            // The empty-skills check above makes index 0 a valid skill here.
            this.cursorSkillPosition = SkillsMenuPanel.SKILL_LIST_MIN;

        } else if (cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {

            // Get the player and the skill to be used...
            Game game = this.getParentMainFrame().getGame();
            HumanPlayer player = null;
            Skill skill = null;
            PlayerHealingSkillUse psu = null;

            // Make sure that the game is not null...
            if (game == null) return;

            // Get the player and skill...
            player = game.getParty().get(cursorPartyPosition);            
            skill = player.getSkills().get(cursorSkillPosition);

            // Let's create a skill use class for this skill...
            psu = new PlayerHealingSkillUse(player, skill);

            // Make sure that the skill is a healing skill and
            // that it can be cast right now...
            if(skill.getType() == Skill.TYPE_HEALING || skill.getType() == Skill.TYPE_REVIVE) {
                // Only healing and revive skills act here. Other skills, or ones failing
                // canUseSkill, make the key do nothing.
                if(psu.canUseSkill()) {
                    // Start selection menu if a single target...
                    if(skill.getTarget() == Skill.TARGET_SINGLE) {
                        // The target is chosen in the dialog. The skill is applied later, from
                        // ProcessKeyEvent, once the dialog is processed.
                        partyDialog = new PartyDialog(game);
                    } else {
                        // The -1 is ignored because allPlayers is true.
                        this.useSkill(true, -1);
                    }
                }
            }
        }
    }

    /**
     * Escape steps the cursor out one level; from Quit it leaves the screen.
     */
    private void processEscapeKey() {

        if (this.cursorPosition == SkillsMenuPanel.CURSOR_QUIT) {
            // Reset things...
            this.cursorPosition = SkillsMenuPanel.CURSOR_QUIT;
            this.cursorPartyPosition = -1;
            this.cursorSkillPosition = -1;

            // We're leaving the panel....
            this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
            return;
        }

        // Now to step out the cursor position...
        if (this.cursorPosition == SkillsMenuPanel.CURSOR_PARTY) {
            this.cursorPosition = SkillsMenuPanel.CURSOR_QUIT;
            this.cursorPartyPosition = -1;
            this.cursorSkillPosition = -1;
        } else if (this.cursorPosition == SkillsMenuPanel.CURSOR_SKILL) {
            // The party index is kept, so the cursor returns to the same member.
            this.cursorPosition = SkillsMenuPanel.CURSOR_PARTY;
            this.cursorSkillPosition = -1;
        }
    }

    /**
     * Reads the caster and skill again from the cursor indices and checks canUseSkill before
     * applying. playerNum is a party index, used only when allPlayers is false.
     */
    private void useSkill(boolean allPlayers, int playerNum) {    
        // Get the player and the skill to be used...
        Game game = this.getParentMainFrame().getGame();
        HumanPlayer player = null;
        Skill skill = null;
        PlayerHealingSkillUse psu = null;
        HumanPlayer targetPlayer = null;

        // Make sure that the game is not null...
        if (game == null) return;

        // Get the player and skill...
        player = game.getParty().get(this.cursorPartyPosition);
        skill = player.getSkills().get(this.cursorSkillPosition);

        // Let's create a skill use class for this skill...
        psu = new PlayerHealingSkillUse(player, skill);

        // Make sure that the skill and player can be used...
        if(psu.canUseSkill()) {
            if(allPlayers) {
                // Use the skill on the party, the player
                // number is not important...
                psu.useSkillOnParty(game.getParty());
            } else {
                // Use the skill on a single player...
                targetPlayer = game.getParty().get(playerNum);
                psu.useSkillOnPlayer(targetPlayer);
            }
        }
    }

    @Override
    public void paintComponent(Graphics g) 
    {
        // Let's update the graphics..
        super.paintComponent(g);

        // Get the camera's image and draw it...
        BufferedImage img = this.camera.getImage();
        g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
        
        // Draw the party dialog...
        if(this.partyDialog != null) {
            // Drawn after the camera image so the dialog sits on top of it.
            this.partyDialog.drawDialogCenteredAt(g, getWidth() / 2, getHeight() / 2);
        }
    }

    public Integer getCursorPosition() {
        return cursorPosition;
    }

    public void setCursorPosition(Integer cursorPosition) {
        this.cursorPosition = cursorPosition;
    }

    public Integer getCursorPartyPosition() {
        return cursorPartyPosition;
    }

    public void setCursorPartyPosition(Integer cursorPartyPosition) {
        this.cursorPartyPosition = cursorPartyPosition;
    }

    public Integer getCursorSkillPosition() {
        return cursorSkillPosition;
    }

    public void setCursorSkillPosition(Integer cursorSkillPosition) {
        this.cursorSkillPosition = cursorSkillPosition;
    }

}
