package ixraLix.Data.Raw.Sound;

import java.io.InputStream;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;

/**
 * Implementation of the playback of midi files. 
 */
public class MidiSound extends GenericSound{
	/**
	 * The filename of the file to load.
	 */
	private String filename;
	/**
	 * The name of the Sound.
	 */
	private String name;
	/**
	 * The sequencer to play the midi sounds.
	 */
	private Sequencer seq;
	
	
	/** Creates an empty midi-file.*/
	public MidiSound(){
		this("","");
	}
	/** Creates a midi-sound from a filename without playing it.*/
	public MidiSound(String n,String fname){
		this.name = n;
		this.filename = fname;
	}
	
	@Override
	public void play() {
		// After stop the sequencer is null, so the next play reopens it and starts from the
		// beginning.
		if(this.seq == null){
			this.openFile();
		}
		if(this.seq != null){
			this.seq.start();
		}
	}

	@Override
	public void stop() {
		if(this.seq != null){
			this.seq.stop();
			// Closing releases the MIDI device; the next play gets a new sequencer.
			this.seq.close();
			this.seq = null;
		}
	}

	
	private void openFile(){
		InputStream is =null;
		try{
		
			this.seq = MidiSystem.getSequencer();
			is = this.getClass().getClassLoader().getResourceAsStream("ixraLix/Resources/Audio/"+ this.filename);
			
			this.seq.setSequence(MidiSystem.getSequence(is));
			// -1 is Sequencer.LOOP_CONTINUOUSLY, so the music loops until stop is called.
			this.seq.setLoopCount(-1);
			this.seq.open();
		}catch(Exception ar){
			System.err.println(ar.toString());
			// Cleared on any failure so play skips start instead of using a half-prepared
			// sequencer.
			this.seq = null;
		}finally{
			try{
				if(is != null) is.close();
			}catch(Exception ar){
				System.err.println(ar.toString());
			}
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

}
