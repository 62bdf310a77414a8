package ixraLix.Data.Raw.Sound;

/**
 * Common base so MP3 and MIDI sounds can be played and stopped through one type.
 */
public abstract class GenericSound {

	/**
	 * Plays the sound. */
	public abstract void play();
	/**
	 * stops playing the sound. */
	public abstract void stop();
	/**
	 * @return filename of the sound file */
	public abstract String getFilename();
	/**
	 * @return the name of the sound */
	public abstract String getName();
	
}
