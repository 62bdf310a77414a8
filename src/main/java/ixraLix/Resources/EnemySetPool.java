package ixraLix.Resources;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import ixraLix.Data.Raw.Graphics.EnemySet;

/**
 * This a Singleton class which is used to store the master list of enemysets in the rpg engine.
 *
 */
public class EnemySetPool
{
    /**
     * The singleton reference
     */
    private static EnemySetPool instance;

    /**
     * The list of items for this pool
     */
    private Dictionary<Integer, EnemySet> items;

    /**
     * The constructor is private for singleton
     */
    private EnemySetPool()
    {
       this.items = new Hashtable<Integer, EnemySet>();
       this.loadData();
    }

    /**
     * Returns the singleton instance
     */
    public static EnemySetPool getInstance()
    {
       // First use reads enemyset.cfg and loads and scales every image it names.
       if (EnemySetPool.instance == null)
          EnemySetPool.instance = new EnemySetPool();

       return EnemySetPool.instance;
    }

    /**
     * Return the item with the given key
     *
     * @param i ID to search with
     */
    public EnemySet getPoolItem(Integer i)
    {
       EnemySet item = null;
       try
       {
          // A null key and an unknown ID both return null.
          item = this.items.get(i);
          return item;
       }
       catch(Exception e)
       {
          return null;
       }
    }

    /**
     * This method gathers data from an external resource file
     * and uses it to populate the list of items.
     *
     */
    private void loadData()
    {
        //Preconditions: None
        //Postconditions: Loads a master collection of enemysets to be used
        // in the simulation.

        //Variables:
        String filename = "enemyset.cfg", line = "";
        String[] columns = null;
        InputStream fileStream = null, imageStream = null;
        BufferedReader reader = null;
        BufferedImage baseImg = null;
        BufferedImage img = null;
        Graphics2D g = null;
        EnemySet enemySet = null;
        Integer oldWidth = 0, newWidth = 0;
        Integer oldHeight = 0, newHeight = 0;
        Double ratio = 0.0;

        //Load the config file
        try
        {
            // The path is relative to this package. A missing file leaves the pool empty.
            fileStream = this.getClass().getResourceAsStream("Config/" + filename);
            reader = new BufferedReader(new InputStreamReader(fileStream));
        }
        catch (Exception e)
        {
            System.err.println("Error openning file " + filename);
            System.err.println(e.toString());
            return;
        }

        //Process the file
        try
        {
            // An exception in any row ends loading. Earlier rows stay, and a repeated ID replaces
            // the earlier set.
            while (reader.ready())
            {
                line = reader.readLine();
                columns = line.split(",");

                //Skip header
                if (columns[0].equals("ID"))
                    continue;

                //Create the item
                imageStream = this.getClass().getResourceAsStream("Image/" + columns[2]);
                // Column 2 names the image, and column 1 is the set name. A missing image gives a
                // null stream, ImageIO.read throws, and loading ends.
                baseImg = ImageIO.read(imageStream);
                imageStream.close();

                //Generate a scaled copy of the image
                oldWidth = baseImg.getWidth();
                oldHeight = baseImg.getHeight();
                // The ratio is width over height, computed in double so that 300 by 200 gives 1.5,
                // not 1.
                ratio = (double)oldWidth / oldHeight;
                // The longer side becomes 150 pixels, and the other side keeps the aspect ratio,
                // truncated. For example, 300 by 200 becomes 150 by 100, and 100 by 200 becomes 75
                // by 150. Square images take the else branch and become 150 by 150. Smaller images
                // are scaled up.
                if (oldWidth > oldHeight)
                {
                    newWidth = 150;
                    newHeight = (int)(newWidth / ratio);
                }
                else
                {
                    newHeight = 150;
                    newWidth = (int)(newHeight * ratio);
                }
                // ARGB keeps the source's transparent pixels, and the scaled image fills the
                // canvas from the top-left corner.
                img = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
                g = img.createGraphics();
                g.drawImage(baseImg, 0, 0, newWidth, newHeight, null);
                g.dispose();

                enemySet = new EnemySet(columns[1], img);

                //Add the item to the list
                this.items.put(Integer.parseInt(columns[0]), enemySet);
            }
        }
        catch (Exception e)
        {
            System.err.println("Error reading file " + filename);
            System.err.println(e.toString());
        }

        //Close the file
        try
        {
            reader.close();
            fileStream.close();
        }
        catch (Exception e)
        {
            System.err.println("Error closing file " + filename);
            System.err.println(e.toString());
            return;
        }
    }
}
