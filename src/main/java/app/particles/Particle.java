package app.particles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import animation.SoundPlayer;
import java.util.Random;

/**
 * Base of the particle kinds. The constructor takes the area size and the top and bottom margins
 * in percent of its height. The kinds read the same values under two sets of names (posX or x,
 * areaWidth or width, minY or top, ...), so the fields are public and start() copies what the
 * builder set into the second names before the first setup and reset.
 */
public abstract class Particle {
    private static final Random RANDOM = new Random();

    public Context context;
    public float posX, posY, x, y;
    public int areaWidth, areaHeight, screenWidth, screenHeight, width, height;
    public int minY, top, bottomMargin, bottom, leftEdge, margin, upper, lower, rightBound;
    public int scalePercent = 100, density = 100, level;
    public int alpha = 255, maxAlpha = 255, minAlpha, initialAlpha = 255, minX, maxX = 255;
    public int minSize, maxSize, minScale, maxScale, minBitmapSize, maxBitmapSize, size;
    public int direction, windSpeed, windDirection;
    public boolean placed;
    public float moveSpeed;
    public String name = "", filename = "";
    public Bitmap bitmap, image;
    public SoundPlayer soundPlayer;
    public String soundFilename, soundName;
    public float soundVolume;
    public long soundStartMillis, soundDelay;
    public boolean isActive;

    public Particle(Context context, int areaWidth, int areaHeight, int topPercent, int bottomPercent) {
        this.context = context;
        this.areaWidth = this.screenWidth = this.width = this.rightBound = areaWidth;
        this.areaHeight = this.screenHeight = areaHeight;
        this.minY = this.top = this.upper = this.leftEdge = areaHeight * topPercent / 100;
        this.bottomMargin = this.height = this.margin = areaHeight * bottomPercent / 100;
        this.bottom = areaHeight;
    }

    public abstract void draw(Canvas canvas);

    public void update() {
    }

    public void reset() {
    }

    public void setup() {
    }

    /** Sound follows the isActive flag that the animation sets. */
    public boolean getSoundEnabled() {
        return isActive;
    }

    /**
     * Copies the builder's values into the second names (alpha as the peak, minSize/maxSize as
     * the alpha bounds, direction as the speed percent, minScale/maxScale as the size bounds), then
     * sets the particle up and places it.
     */
    public void start() {
        filename = name;
        image = bitmap;
        soundName = soundFilename;
        soundDelay = soundStartMillis;
        maxAlpha = initialAlpha = alpha;
        minAlpha = minX = minSize;
        maxX = maxSize;
        if (direction > 0) {
            scalePercent = density = direction;
        }
        minBitmapSize = minScale;
        maxBitmapSize = maxScale;
        level = windSpeed;
        setup();
        reset();
    }

    /** 0..bound-1, or 0 when bound is not positive. */
    public int randomInt(int bound) {
        return randomUpTo(bound);
    }

    public static int randomUpTo(int bound) {
        return bound <= 0 ? 0 : RANDOM.nextInt(bound);
    }
}
