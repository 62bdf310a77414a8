/*
 * Builds, on the first getInstance call, one table of NPCs keyed by integer id, read from the
 * npc.cfg resource, and afterwards hands them out by id. The file is line based: an ID: line
 * starts a new NPC with an empty script, and each following keyword line until the next ID: either
 * sets a property of that NPC or appends one step to its script. The table is filled only while
 * the private constructor runs, so later lookups just read it.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.NPC.NPC;
import ixraLix.Data.Abstract.NPC.Script;
import ixraLix.Data.Abstract.NPC.ScriptItem;

public class NPCPool{

    /**
     * Stays null until the first getInstance call creates the pool.
     */
    private static NPCPool instance = null;
    /**
     * Keyed by the number after ID:; a repeated id replaces the earlier entry in the table.
     */
    private Dictionary<Integer, NPC> items = new Hashtable<Integer, NPC>();
    private NPCPool(){
        loadData();
    }

    /**
     * The first call constructs the pool, which reads and parses the whole file before returning;
     * later calls return the same object without rereading it.
     */
    public static NPCPool getInstance(){
        if (instance == null){
            instance = new NPCPool();
        }
        return instance;
    }

    /**
     * Hashtable.get throws NullPointerException for a null key; the catch turns that into a null
     * result, the same answer as for an id the file never defined.
     */
    public NPC getPoolItem(Integer i){
        NPC item = null;
        try{
            item = items.get(i);
        }catch(Exception e){
            item = null;
        }
        return item;
    }

    private void loadData(){
        String filename = "npc.cfg";
        String[] columns = null;

        InputStream fileStream = null;
        BufferedReader reader = null;
        String line = "";

        Integer intVal = null;
        String strVal = "";

        // npc and script always refer to the most recently started ID: entry, and every keyword
        // line below modifies them.
        NPC npc = null;
        Script script = null;
        ScriptItem scriptItem = null;

        Integer id = null;

        //open file
        try{
            // A relative name resolves against this class's package, so the file sits under
            // ixraLix/Resources/Config. If it is absent the stream is null, the reader
            // constructor throws, and the pool stays empty.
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
                // For "ID:12", substring(3) gives "12"; the NPC is stored at once, so later lines
                // change an object already in the table. A keyword line before any ID: finds npc
                // or script null and throws, which ends parsing through the catch below.
                if (line.startsWith("ID:")){
                    id = Integer.parseInt(line.substring(3));
                    npc = new NPC();
                    script = new Script();
                    npc.setScript(script);
                    items.put(id, npc);
                }else if (line.startsWith("STARTING_POSITION:")){
                    // 18 is the length of "STARTING_POSITION:", so the rest of the line must parse
                    // as an integer.
                    intVal = Integer.parseInt(line.substring(18));
                    npc.setCharacterPosition(intVal);
                }else if (line.startsWith("ONLY_SHOW_IF:")){
                    // "ONLY_SHOW_IF:5:true" splits into ["ONLY_SHOW_IF","5","true"]; column 1 must
                    // be an integer, and Boolean.valueOf gives false for anything but a
                    // case-insensitive "true".
                    columns = line.split(":");
                    npc.setHasOnlyShowCriteria(true);
                    npc.setOnlyShowVariable(Integer.valueOf(
                        columns[1]));
                    npc.setOnlyShowVariableValue(Boolean.valueOf(
                        columns[2]));
                }else if (line.startsWith("CHARSET:")){
                    intVal = Integer.parseInt(line.substring(8));
                    // Calling CharacterSetPool here loads that pool during this load if it isn't
                    // loaded yet.
                    npc.setCharacterSet(CharacterSetPool.getInstance().getPoolItem(
                        intVal));
                }else if (line.startsWith("TEXT:")){
                    // TEXT takes the rest of the line with substring rather than split, so the
                    // text may contain colons; steps are appended, keeping file order.
                    strVal = line.substring(5);
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_TEXT,strVal,"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("STOPIF:")){
                    // Splitting on ':' means arguments can't contain colons, and a line without a
                    // column 2 throws ArrayIndexOutOfBoundsException, stopping the parse.
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_STOP_IF,columns[1],columns[2]);
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("GIVEITEM:")){
                    strVal = line.substring(9);
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_GIVE_ITEM,strVal,"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("SETVAR:")){
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_SET_VARIABLE,columns[1],columns[2]);
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("SHOW_SHOP:")){
                    // Single-argument commands read only column 1; any extra columns are ignored.
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_SHOW_SHOP,columns[1],"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("GIVEGOLD:")){
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_GIVE_GOLD,columns[1],"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("BATTLE:")){
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_BATTLE,columns[1],"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("GIVEEXP:")){
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_GIVE_EXPERIENCE,columns[1],"");
                    script.getScriptItems().add(scriptItem);
                }else if (line.startsWith("ADDCHARWITHEXP:")){
                    columns = line.split(":");
                    scriptItem = new ScriptItem(
                                        ScriptItem.TYPE_GIVE_CHARACTER_WITH_EXP,columns[1],columns[2]);
                    script.getScriptItems().add(scriptItem);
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
