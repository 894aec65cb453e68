import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

//Plays the sounds of the program.
class Sound {

    //Starts playing a WAV file and returns at once; the clip is closed once it has played.
    //Without a sound device, or when the file can't be opened, nothing is played.
    public static void play(String fileName) {
        try {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new File(fileName)));
            clip.addLineListener(e -> {
                if (e.getType() == LineEvent.Type.STOP) clip.close();
            });
            clip.start();
        } catch (Exception e) {
        }
    }
}
