package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.NPC.NPC;
import ixraLix.Data.Abstract.NPC.ScriptItem;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.World.CharacterAvatar;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Abstract.World.Terrain;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Data.Raw.Graphics.ChipSet;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.HeroPool;
import ixraLix.Resources.ImagePool;
import ixraLix.Resources.ItemPool;
import ixraLix.UI.GamePanel;

/**
 * Renders the overworld: a window of map cells around the first party member, then the message box
 * for the active script's current step.
 */
public class GameCamera extends GenericCamera
{
	private GamePanel panel;
	
	public GameCamera(GamePanel gamePanel) 
	{
		panel = gamePanel;
	}

	@Override
	public BufferedImage getImage() 
	{
	BufferedImage img = null;
	Graphics2D g = null;
	Integer width = 800;
	Integer height = 600;
	Game game = null;
	Map map = null;
	HumanPlayer player = null;
	NPC npc = null;
	Terrain terrainObject = null;
	Terrain terrain = null;
	List<MapCell> mapRow = null;
	MapCell cell = null;
	ChipSet chipset = null, objectChipset = null;
	CharacterAvatar character = null;
	CharacterSet charset = null;
	Integer mapX = 0, mapY = 0; //x and y size of the map
	Integer playerX = 0, playerY = 0; //x and y coords of the player
	Integer[] xRange = new Integer[2]; //x range to draw
	Integer[] yRange = new Integer[2]; //y range to draw
	Integer x = null;
	Integer y = null;
	ScriptItem scriptItem = null;
	Integer itemID = -1;
	Item item = null;
	String text = "";
	Boolean varValue = false;
	Boolean varReq = false;
	Integer varID = -1;
	
	//create the image to be drawn
	img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
	g = img.createGraphics();
	
	//clear the image, fill with black
	g.setColor(Color.BLACK);
	g.fillRect(0,0,width,height);
	
	//get the game to pull graphics...
	game = panel.getParentMainFrame().getGame();
	if (game == null)
		return img; //something gone wrong getting the game...

	//get the active map
	map = game.getActiveMap();
	if (map == null)
		return img; //there's no map, so that's not good
	
	//get the primary party member
	player = game.getParty().get(0);
	if (player == null)
		return img; //no party member to center on
	//now that we have a map and a player
		
	//set the x and y ranges
	mapX = map.getWidth()-1;
	mapY = map.getHeight()-1;
	// The view is centred on the cell holding the first party member.
	cell = map.findCharacter(player);
	playerX = cell.getX();
	playerY = cell.getY();
	// The window spans 13 cells either side and 10 above and below, 27 by 21 cells at 32 px. That
	// is 864 by 672 px, so the outer cells fall past the 800x600 image and are clipped.
	xRange[0] = playerX-13;
	xRange[1] = playerX+13;
	yRange[0] = playerY-10;
	yRange[1] = playerY+10;
	
	// Edges shift the window rather than shrink it. Example: a player at x=5 gives -8..18, shifted
	// to 0..26.
	if (xRange[0] < 0)
	{
		xRange[1] -= xRange[0]; //xRange[0] move to 0, xRange[1] moves right by the same amount
		xRange[0] = 0;
	}
	if (yRange[0] < 0)
	{
		yRange[1] -= yRange[0]; //yRange[0] moves to 0, yRange[1] moves down by the same amount
		yRange[0] = 0;
	}
	// mapX is the last valid index. Example: width 40 gives mapX 39, and a player at 35 gives
	// 22..48, shifted to 13..39. A map smaller than the window stops the start at 0.
	if (xRange[1] >= mapX)
	{
		xRange[0] = Math.max(0, xRange[0] - (xRange[1] - mapX)); //xRange[1] moves to mapX, xRange[0] moves left by the same amount
		xRange[1] = mapX;
	}
	if (yRange[1] >= mapY)
	{
		yRange[0] = Math.max(0, yRange[0] - (yRange[1] - mapY)); //yRange[1] moves to mapY, yRange[0] moves up by the same amount
		yRange[1] = mapY;
	}
	
	//now draw in the terrain layer
	x = 0;
	y = 0;
	// x and y are pixel positions restarting at 0, so the window's first cell lands at the image
	// origin.
	for (Integer j = yRange[0]; j <= yRange[1]; j++)
	{
		mapRow = map.getRows().get(j);

		for (Integer i = xRange[0]; i <= xRange[1]; i++)
		{
			cell = mapRow.get(i);
			terrain = cell.getTerrain();
			terrainObject = cell.getTerrainObject();	
			
			//draw the terrain
			chipset = terrain.getChipset();
			g.drawImage(chipset.getImage(), x, y, 32, 32, null);
			
			//draw the terrain object, if any
			if (terrainObject != null)
			{
				objectChipset = terrainObject.getChipset();
				g.drawImage(objectChipset.getImage(), x, y, 32, 32, null);
			}
			x += 32;
		}
		
		x = 0;
		y += 32;
	}
	
	//now draw in the character layer
	x = 0;
	y = 0;
	// Characters get their own pass after all terrain, so sprites that overhang neighbouring cells
	// are never covered by terrain drawn later.
	for (Integer j = yRange[0]; j <= yRange[1]; j++)
	{
		mapRow = map.getRows().get(j);

		for (Integer i = xRange[0]; i <= xRange[1]; i++)
		{
			cell = mapRow.get(i);
			
			//draw the character
			character = cell.getCharacter();
			// A character on the cell takes precedence; the NPC is considered only when there is
			// none.
			if (character == null)
			{
				character = cell.getNPC();
				if (character != null)
				{
					npc = (NPC)character;
					// An NPC with show criteria is hidden unless the game variable equals its
					// required value.
					if (npc.getHasOnlyShowCriteria() == true)
					{
						varID = npc.getOnlyShowVariable();
						varReq = npc.getOnlyShowVariableValue();
						varValue = game.getVariable(varID);
						if (varValue != varReq)
						{
							character = null;
						}
					}
				}
			}
			
			if (character != null)
			{
				charset = character.getCharacterSet();
				// The 48x64 sprite spans x-8..x+40 and y-32..y+32, so it is centred on the cell
				// with its bottom on the cell's bottom edge.
				g.drawImage(charset.getImage(character.getCharacterPosition()), x-8, y-32, 48, 64, null);
			}
			
			x += 32;
		}
		
		x = 0;
		y += 32;
	}
	
	//event (if any)
	if (game.getActiveScript() != null)
	{
		// Only the current step of the active script is shown. Types not handled below leave text
		// empty, so no box is drawn.
		scriptItem = game.getActiveScript().current();
		if (scriptItem != null)
		{
			text = "";
			if (scriptItem.getType() == ScriptItem.TYPE_TEXT)
			{
				text = scriptItem.getArgument1();
			}
			else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_ITEM)
			{
				// Argument 1 must be numeric text; Integer.valueOf throws NumberFormatException
				// otherwise. The same applies to the hero ID below.
				itemID = Integer.valueOf(scriptItem.getArgument1());
				item = ItemPool.getInstance().getPoolItem(itemID);
				text = "Received " + item.getName() + "!";
			}
			else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_GOLD)
			{
				text = "Received " + scriptItem.getArgument1() + " gold!";
			}
			else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_EXPERIENCE)
			{
				text = "Received " + scriptItem.getArgument1() + " experience!";
			}
			else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_CHARACTER_WITH_EXP)
			{
				varID = Integer.valueOf(scriptItem.getArgument1());
				text = HeroPool.getInstance().getPoolItem(varID).getName() + " joined your party";
			}
			
			if (text.equals("") == false)
			{
				g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_DIALOG_GAME_EVENT),0,400,800,200,null);
				//default to white
				g.setColor(Color.WHITE);
				//non-bold font, size 26
				g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.PLAIN,26f)));
				//strings broken at 50-character intervals
				if (text.length() <= 50)
				{
					g.drawString(text, 30, 450);
				}
				else if (text.length() <= 100)
				{
					// The first line holds 49 characters. Example: a 75-character text shows 49
					// characters at y=450 and the other 26 at y=500.
					g.drawString(text.substring(0,49), 30, 450);
					g.drawString(text.substring(49), 30, 500);
				}
				else
				{
					g.drawString(text.substring(0,49), 30, 450);
					g.drawString(text.substring(49,99), 30, 500);
					g.drawString(text.substring(99), 30, 550);
				}
			}
		}
	}
	
	return img;
	}
}
