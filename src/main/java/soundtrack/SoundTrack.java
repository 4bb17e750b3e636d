package soundtrack;

/**
 * One long sound for an AudioPlayer. The scene code writes the base path, the loop flag and the
 * chaining flag as fileDirectory, loop and repeat; the players read them as basePath, looping and
 * chained.
 */
public final class SoundTrack {
    public String basePath = "";
    public String fileName;
    public String packageName;
    public float volume = 1f;
    public boolean looping;
    public boolean chained;

    public String getFileDirectory() {
        return basePath;
    }

    public void setFileDirectory(String fileDirectory) {
        basePath = fileDirectory;
    }

    public boolean getLoop() {
        return looping;
    }

    public void setLoop(boolean loop) {
        looping = loop;
    }

    public boolean getRepeat() {
        return chained;
    }

    public void setRepeat(boolean repeat) {
        chained = repeat;
    }
}
