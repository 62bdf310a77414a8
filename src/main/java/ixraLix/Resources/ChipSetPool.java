package ixraLix.Resources;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import ixraLix.Data.Raw.Graphics.ChipSet;
import ixraLix.Util.ImageManip;

/**
 * This a Singleton class which is used to store the master list of chipsets in the rpg engine.
 *
 */
public class ChipSetPool
{
    /**
     * The singleton reference
     */
    private static ChipSetPool instance;

    /**
     * The list of items for this pool
     */
    private Dictionary<Integer, ChipSet> items;

    /**
     * The constructor is private for singleton
     */
    private ChipSetPool()
    {
       this.items = new Hashtable<Integer, ChipSet>();
       this.loadData();
    }

    /**
     * Returns the singleton instance
     */
    public static ChipSetPool getInstance()
    {
       // The pool is built on first use. That call reads chipsets.cfg and every image it names.
       if (ChipSetPool.instance == null)
          ChipSetPool.instance = new ChipSetPool();

       return ChipSetPool.instance;
    }

    /**
     * Return the item with the given key
     *
     * @param i ID to search with
     */
    public ChipSet getPoolItem(Integer i)
    {
       ChipSet item = null;
       try
       {
          // A null key makes Hashtable.get throw. That case and an unknown ID both return null.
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
        //Postconditions: Loads a master collection of chip sets to be used
        // in the simulation.

        //Variables:
        String filename = "chipsets.cfg", line = "";
        String[] columns = null;
        InputStream fileStream = null, imageStream = null;
        BufferedReader reader = null;
        BufferedImage baseImg = null;
        BufferedImage img = null;
        ChipSet chipset = null;

        try
        {
            // The path is relative to this class's package. A missing file leaves the pool empty.
            fileStream = this.getClass().getResourceAsStream("Config/" + filename);
            reader = new BufferedReader(new InputStreamReader(fileStream));
        }
        catch (Exception e)
        {
            System.err.println("Error openning file" + filename);
            System.err.println(e.toString());
            return;
        }

        try
        {
            // Any bad row ends loading, but earlier rows are kept. A repeated ID replaces the
            // earlier entry.
            while (reader.ready())
            {
                line = reader.readLine();
                // The columns are: 0 ID, 1 name, 2 image file, 3 to 6 the x, y, width and height
                // of the region cut out, and 7 to 9 the values for makeColorTransparent.
                columns = line.split(",");

                //Skip header
                if (columns[0].equals("ID"))
                    continue;

                //Create the item
                imageStream = this.getClass().getResourceAsStream("Image/" + columns[2]);
                baseImg = ImageIO.read(imageStream);
                imageStream.close();
                img = baseImg.getSubimage(Integer.parseInt(columns[3]), Integer.parseInt(columns[4]),
                                              Integer.parseInt(columns[5]), Integer.parseInt(columns[6]));
                // A -1 in column 7 skips this step, and then columns 8 and 9 are not parsed.
                if (!columns[7].equals("-1"))
                    img = ImageManip.makeColorTransparent(img, Integer.parseInt(columns[7]),
                                 Integer.parseInt(columns[8]), Integer.parseInt(columns[9]));
                // ChipSet takes the image first and the name second, the reverse of CharacterSet.
                chipset = new ChipSet(img, columns[1]);

                //Add the item to the list
                this.items.put(Integer.parseInt(columns[0]), chipset);
            }
        }
        catch (Exception e)
        {
            System.err.println("Error reading file" + filename);
            System.err.println(e.toString());
        }

        try
        {
            reader.close();
            fileStream.close();
        }
        catch (Exception e)
        {
            System.err.println("Error closing file" + filename);
            System.err.println(e.toString());
            return;
        }
    }
}
