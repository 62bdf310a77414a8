/*
 * Reads skills.cfg, a comma-separated table with a header row, into skills keyed by the id in
 * column 0, once on the first getInstance call. Each row's text for type, target and stat is
 * mapped to a Skill constant with a fallback when the text doesn't match, and the remaining
 * columns go straight to the Skill constructor. Later calls only look skills up by id.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Party.Skill;

/**
 * Pool of Skills
 */
public class SkillPool{

    private static SkillPool instance = null;
    private Dictionary<Integer, Skill> items = new Hashtable<Integer, Skill>();
    private SkillPool(){
        loadData();
    }

    public static SkillPool getInstance(){
        if (instance == null){
            instance = new SkillPool();
        }
        return instance;
    }

    /**
     * A null id makes Hashtable.get throw; the catch returns null, as for an unknown id.
     */
    public Skill getPoolItem(Integer i){
        Skill item = null;
        try{
            item = items.get(i);
        }catch(Exception e){
            item = null;
        }
        return item;
    }

    private void loadData(){
        String filename = "skills.cfg";
        String[] columns = null;

        InputStream fileStream = null;
        BufferedReader reader = null;
        String line = "";

        Skill skill = null;

        // Every data row assigns all four of these before building a Skill, so these starting
        // values never reach one.
        Integer ID = -1;
        Integer basedOnStat = Skill.STAT_ATTACK;
        Integer type = Skill.TYPE_ATTACK;
        Integer target = Skill.TARGET_SINGLE;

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
                // split(",") drops trailing empty strings, so a row ending in empty columns has
                // fewer than 8 entries and throws at columns[7], stopping the parse.
                columns = line.split(",");
                // Any row whose first column is exactly "ID" is skipped as a header, wherever it
                // appears.
                if (!columns[0].equals("ID")){
                    ID = Integer.valueOf(columns[0]);
                    // Matching is exact and case-sensitive: "heal" falls through to TYPE_ATTACK.
                    if (columns[2].equals("Attack")){
                        type = Skill.TYPE_ATTACK;
                    }else if (columns[2].equals("Heal")){
                        type = Skill.TYPE_HEALING;
                    }else if (columns[2].equals("Revive")){
                        type = Skill.TYPE_REVIVE;
                    }else {
                        type = Skill.TYPE_ATTACK;
                    }

                    if (columns[3].equals("Single")){
                        target = Skill.TARGET_SINGLE;
                    }else if (columns[3].equals("All")){
                        target = Skill.TARGET_ALL;
                    }else{
                        target = Skill.TARGET_SINGLE;
                    }

                    if (columns[7].equals("Magic")){
                        basedOnStat = Skill.STAT_MAGIC;
                    }else if (columns[7].equals("Attack")){
                        basedOnStat = Skill.STAT_ATTACK;
                    }else{
                        // An unmatched stat falls back to STAT_MAGIC, whereas unmatched type and
                        // target fall back to attack and single.
                        basedOnStat = Skill.STAT_MAGIC;
                    }
                    skill = new Skill(ID,
                                        columns[1],
                                        columns[6],
                                        type,
                                        target,
                                        Integer.valueOf(columns[4]),
                                        Integer.valueOf(columns[5]),
                                        basedOnStat
                                    );
                    // The key is parsed again from column 0, the same value as ID; a repeated id
                    // replaces the earlier skill.
                    items.put(Integer.parseInt(columns[0]), skill);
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
