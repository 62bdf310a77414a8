/*
 * Loads the shops.cfg resource once, on the first getInstance call, into a table of shops keyed by
 * id, and returns shops by id afterwards. An ID: line creates a shop and stores it immediately;
 * each ITEM: line after it fetches an item from ItemPool and appends it to that shop, so a shop's
 * stock keeps file order. Loading this pool therefore also loads ItemPool if that hasn't happened
 * yet.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Shop;

/**
 * Pool of shops
 */
public class ShopPool{

    private static ShopPool instance = null;
    private Dictionary<Integer, Shop> items = new Hashtable<Integer, Shop>();
    private ShopPool(){
        loadData();
    }

    public static ShopPool getInstance(){
        if (instance == null){
            instance = new ShopPool();
        }
        return instance;
    } 

    /**
     * A null id makes Hashtable.get throw; the catch returns null, as for an unknown id.
     */
    public Shop getPoolItem(Integer i){
        Shop item = null;
        try{
            item = items.get(i);
        }catch(Exception e){
            item = null;
        }
        return item;
    }

    private void loadData(){
        String filename = "shops.cfg";
        String[] columns = null;

        InputStream fileStream = null;
        BufferedReader reader = null;
        String line = "";

        Shop shop = null;
        Item item = null;

        Integer id = null;
        Integer itemID = null;

        //open file
        try{
            fileStream = getClass().getResourceAsStream("Config/"+filename);
            reader = new BufferedReader(new InputStreamReader(fileStream));
        }catch(Exception e){
            System.err.println("Error openning file "+filename);
            System.err.println(e.toString());
            return;
        }

        //parse file
        try{
            while(reader.ready()){
                line = reader.readLine();
                if (line.startsWith("ID:")){
                    // For "ID:4", substring(3) yields 4, which is both the table key and the
                    // shop's own ID.
                    id = Integer.parseInt(line.substring(3));
                    shop = new Shop();
                    shop.setID(id);
                    items.put(id, shop);
                }else if (line.startsWith("ITEM:")){
                    // "ITEM:7" splits so columns[1] is "7". An ITEM: line before any ID: finds
                    // shop null and throws, ending the parse.
                    columns = line.split(":");
                    itemID = Integer.valueOf(columns[1]);
                    item = ItemPool.getInstance().getPoolItem(itemID);                    
                    shop.getItems().add(item);
                }
            }
        }catch(Exception e){
            System.err.println("Error reading file "+filename);
            System.err.println(e.toString());
        }

        //close file
        try{
            reader.close();
            fileStream.close();            
        }catch(Exception e){
            System.err.println("Error closing file "+filename);
            System.err.println(e.toString());
            return;
        }
    }
}
