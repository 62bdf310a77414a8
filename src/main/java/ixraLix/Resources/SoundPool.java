/*
 * Loads sound.cfg, a comma-separated table with a header row, on the first getInstance call,
 * turning each row into a MIDI or MP3 sound object stored under the row's id. The class is chosen
 * from how the column 2 file name ends, and rows with any other ending are left out, so
 * getPoolItem returns null for their ids.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Raw.Sound.GenericSound;
import ixraLix.Data.Raw.Sound.MP3Sound;
import ixraLix.Data.Raw.Sound.MidiSound;

/**
 * Pool of Sound objects.
 */
public class SoundPool{

    private static SoundPool instance = null;
    private Dictionary<Integer, GenericSound> items = new Hashtable<Integer, GenericSound>();

    public static final int SOUND_TITLE = 0;
    public static final int SOUND_BATTLE = 1;
    public static final int SOUND_BOSS_BATTLE = 2;
    public static final int SOUND_SHOP = 3;

    private SoundPool(){
        loadData();
    }

    public static SoundPool getInstance(){
        if (instance == null){
            instance = new SoundPool();
        }
        return instance;
    }

    /**
     * A null id makes Hashtable.get throw; the catch returns null, as for an unknown or skipped
     * id.
     */
    public GenericSound getPoolItem(Integer i){
        GenericSound item = null;
        try{
            item = items.get(i);
        }catch(Exception e){
            item = null;
        }
        return item;
    }

    private void loadData(){
        String filename = "sound.cfg";
        String[] columns = null;

        InputStream fileStream = null;
        BufferedReader reader = null;
        String line = "";

        GenericSound sound = null;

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
                // Reset on every row so a row with an unsupported ending doesn't store the
                // previous row's sound under its own id.
                sound = null;
                line = reader.readLine();
                //no quotes.. don't allow commas in the filename
                columns = line.split(",");
                if (!columns[0].equals("ID")){
                    // endsWith is case-sensitive and checks no dot: "theme.MID" yields no entry,
                    // while "theme.mid" yields a MidiSound built from columns 1 and 2.
                    if (columns[2].endsWith("mid")){
                        sound = new MidiSound(columns[1],columns[2]);
                    }else if (columns[2].endsWith("mp3")){
                        sound = new MP3Sound(columns[1],columns[2]);
                    }
                    if (sound != null){
                        items.put(Integer.parseInt(columns[0]), sound);
                    }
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
