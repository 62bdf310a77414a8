package ixraLix.Resources;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Util.ImageManip;

/**
 * This a Singleton class which is used to store the master list of charactersets in the rpg engine.
 *
 */
public class CharacterSetPool
{
    /**
     * The singleton reference
     */
    private static CharacterSetPool instance;

    /**
     * The list of items for this pool
     */
    private Dictionary<Integer, CharacterSet> items;

    /**
     * The constructor is private for singleton
     */
    private CharacterSetPool()
    {
       this.items = new Hashtable<Integer, CharacterSet>();
       this.loadData();
    }

    /**
     * Returns the singleton instance
     */
    public static CharacterSetPool getInstance()
    {
       // The pool is built on first use. That call reads charactersets.cfg and every image it
       // names.
       if (CharacterSetPool.instance == null)
          CharacterSetPool.instance = new CharacterSetPool();

       return CharacterSetPool.instance;
    }

    /**
     * Return the item with the given key
     *
     * @param i ID to search with
     */
    public CharacterSet getPoolItem(Integer i)
    {
       CharacterSet item = null;
       try
       {
          // Hashtable.get throws NullPointerException on a null key. That case and an unknown ID
          // both return null.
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
        //Postconditions: Loads a master collection of character sets to be used
        // in the simulation.

        //Variables:
        String filename = "charactersets.cfg";
        String[] columns = null;
        InputStream fileStream = null, imageStream = null;
        BufferedReader reader = null;
        String line = "";
        BufferedImage baseImg = null;
        BufferedImage img = null;
        CharacterSet charSet = null;

        try
        {
            // Without a leading slash the path is resolved relative to this class's package. A
            // missing resource gives a null stream, the reader constructor then throws, and the
            // pool stays empty.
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
            // An exception in any row ends the loop. Rows read before it stay in the pool, and
            // later rows are skipped. A repeated ID replaces the earlier entry.
            while (reader.ready())
            {
                line = reader.readLine();
                // The columns are: 0 ID, 1 name, 2 image file, 3 and 4 the top-left corner, and 5
                // to 7 the values for makeColorTransparent.
                columns = line.split(",");

                //Skip header
                if (columns[0].equals("ID"))
                    continue;

                //Create the item
                imageStream = this.getClass().getResourceAsStream("Image/" + columns[2]);
                baseImg = ImageIO.read(imageStream);
                imageStream.close();
                // Every character set is cut as a fixed 72 by 128 region. A region reaching past
                // the image edge throws.
                img = baseImg.getSubimage(Integer.parseInt(columns[3]), Integer.parseInt(columns[4]), 72, 128);
                if (!columns[7].equals("-1"))
                    img = ImageManip.makeColorTransparent(img, Integer.parseInt(columns[5]),
                                 Integer.parseInt(columns[6]), Integer.parseInt(columns[7]));
                charSet = new CharacterSet(columns[1], img);

                //Add the item to the list
                this.items.put(Integer.parseInt(columns[0]), charSet);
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
