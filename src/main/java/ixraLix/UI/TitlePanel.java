package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.TitleCamera;
import ixraLix.Logic.Game.GameFactory;

/**
 * Title screen with three entries: new game, load game and quit.
 */
public class TitlePanel extends GenericPanel {

    // TODO: Make it so that it cannot has issues
    //       with serialization...
    private static final long serialVersionUID = 6538729434640140830L;

    // The camera for the title panel...
    private GenericCamera camera = new TitleCamera(this);

    // The current position of the cursor...
    private Integer cursorPosition = TitlePanel.CURSOR_NEWGAME;
    
    // What the cursor position refers to...
    public static final Integer CURSOR_NEWGAME = 0;
    public static final Integer CURSOR_LOADGAME = 1;
    public static final Integer CURSOR_QUIT = 2;

    public TitlePanel(Integer id, MainFrame p) 
    {
        super(id, p);
    }

    @Override
    public void ProcessKeyEvent(KeyEvent e) 
    {
        // Up and down decrease and increase values...
        if(e.getKeyCode() == KeyEvent.VK_DOWN) {
            // The cursor wraps: Down from Quit goes to New Game and Up from New Game goes to Quit.
            if(cursorPosition < TitlePanel.CURSOR_QUIT) cursorPosition++;
            else cursorPosition = TitlePanel.CURSOR_NEWGAME;
        } else if(e.getKeyCode() == KeyEvent.VK_UP) {
            if(cursorPosition > TitlePanel.CURSOR_NEWGAME) cursorPosition--;
            else cursorPosition = TitlePanel.CURSOR_QUIT;
        } else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Only Enter acts on this screen; Space and Escape do nothing.
            if(cursorPosition == TitlePanel.CURSOR_NEWGAME) {
                this.getParentMainFrame().setGame(GameFactory.CreateNewGame());
                this.getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
            } else if(cursorPosition == TitlePanel.CURSOR_LOADGAME) {
                this.getParentMainFrame().showScreen(MainFrame.PANEL_LOAD_GAME);
            } else if(cursorPosition == TitlePanel.CURSOR_QUIT) {
                // Ends the JVM with exit status 0.
                System.exit(0);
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
    }
    
    public Integer getCursorPosition() {
        return cursorPosition;
    }

    public void setCursorPosition(Integer cursorPosition) {
        this.cursorPosition = cursorPosition;
    }

}
