/*
 * Loads terrain.cfg, comma-separated with a header row, once on the first getInstance call, into
 * terrains keyed by the id in column 0. Each row links its terrain to a chip set fetched by id
 * from ChipSetPool, so that pool is loaded first if it hasn't been. Afterwards getPoolItem only
 * reads the table.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.World.Terrain;

/**
 * Pool of terrain objects.
 */
public class TerrainPool{

    private static TerrainPool instance = null;
    private Dictionary<Integer, Terrain> items = new Hashtable<Integer, Terrain>();

    private TerrainPool(){
        loadData();
    }

    public static TerrainPool getInstance(){
        if (instance == null){
            instance = new TerrainPool();
        }
        return instance;
    }

    /**
     * A null id makes Hashtable.get throw; the catch returns null, as for an unknown id.
     */
    public Terrain getPoolItem(Integer i){
        Terrain item = null;
        try{
            item = items.get(i);
        }catch(Exception e){
            item = null;
        }
        return item;
    }

    private void loadData(){
        String filename = "terrain.cfg";
        String[] columns = null;

        InputStream fileStream = null;
        BufferedReader reader = null;
        String line = "";

        Terrain terrain = null;

        //open file
        try{
            fileStream = getClass().getResourceAsStream("Config/"+filename);
            reader = new BufferedReader(new InputStreamReader(fileStream));
        }catch(Exception e){
            System.err.println("Error openning file"+filename);
            System.err.println(e.toString());
            return;
        }

        //parse file
        try{
            while(reader.ready()){
                line = reader.readLine();
                columns = line.split(",");
                // Any row whose first column is exactly "ID" is skipped as a header.
                if (!columns[0].equals("ID")){
                    // Column 2 must be an integer chip set id; column 3 must equal exactly "True",
                    // so "true" or "TRUE" gives false. A row with fewer than four columns throws
                    // and ends the parse.
                    terrain = new Terrain(
                                        ChipSetPool.getInstance().getPoolItem(
                                                        Integer.valueOf(columns[2])),
                                        columns[1],
                                        columns[3].equals("True")
                                        );
                    items.put(Integer.parseInt(columns[0]), terrain);
                }
            }
        }catch(Exception e){
            System.err.println("Error reading file"+filename);
            System.err.println(e.toString());
        }

        //close file
        try{
            reader.close();
            fileStream.close();
        }catch(Exception e){
            System.err.println("Error closing file"+filename);
            System.err.println(e.toString());
            return;
        }
    }
}
