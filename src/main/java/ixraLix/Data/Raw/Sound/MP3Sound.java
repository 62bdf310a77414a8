package ixraLix.Data.Raw.Sound;

import java.io.InputStream;

import javazoom.jl.player.Player;

/**
 * Implements the playback of mp3-files.
 */
public class MP3Sound extends GenericSound{

	/**
	 * The filename of the file to load.
	 */
	private String filename;
	/**
	 * The name of the Sound.
	 */
	private String name;
	private Player player;
	
	/**
	 * Creates a empty sound with no name and no file.
	 */
	public MP3Sound() {
		this("","");
	}

	/** Creates a mp3-sound whithout playing it*/
	public MP3Sound(String n,String fname){
		this.name = n;
		this.filename = fname;
		this.player = null;
	}
	
	@Override
	public void play() {
		// Closes any current player first, so every play starts from the beginning with a new
		// Player.
		this.stop();
		if ( player == null){
			openFile();
		}
		if (player != null){
			try{
				
				// JLayer's Player.play blocks until the stream ends, so stop has to come from
				// another thread.
				this.player.play();
				
			}catch(Exception ar){
				System.err.println("Cannot play music: "+ this.filename);
			}
		}
		
	}

	@Override
	public void stop() {
		if(this.player != null){
			this.player.close();
			this.player = null;
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getFilename() {
		return this.filename;
	}
	
	private void openFile(){
		ClassLoader loader = null;
		InputStream is = null;
		try{
			loader = this.getClass().getClassLoader();
			is = loader.getResourceAsStream("ixraLix/Resources/Audio/"+ this.filename);
			// The path is resolved from the classpath root under ixraLix/Resources/Audio.
			this.player = new Player(is);
		}catch(Exception ar){
			System.err.println("MP3Sound:openFile:"+ ar.toString());
		}
	}

}
