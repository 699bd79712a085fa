/*
 * Draws a fixed fireworks show of five bursts on a canvas, driven by the progress field in
 * seconds. The constructor seeds a Sampler to a fixed state and builds every Burst from it, so the
 * dot layout is the same on every run. On each draw, a burst's local time is progress minus its
 * delay. While that time is under rise, the burst draws a ten-dot trail climbing toward its
 * centre. For the next 1.65 s it draws its dots spreading out, sinking and fading. Outside that
 * window it draws nothing, so the starting value of DURATION_SECONDS leaves the view blank.
 */
package app.celebration;

import app.random.Sampler;

import app.ui2.MathUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

public final class BurstView extends View {
    /** Total animation length in seconds. */
    static final float DURATION_SECONDS = 4.4f;

    /** Number of dots in a rising trail. */
    private static final int TRAIL_COUNT = 10;

    /**
     * Time gap between trail dots in seconds.
     */
    private static final float TRAIL_GAP_SECONDS = 0.024f;

    /** Max burst spread as a fraction of the view height. */
    private static final float BURST_HEIGHT_RATIO = 0.24f;

    /**
     * Launch point offset above the bottom edge in dips.
     */
    private static final float TRAIL_START_Y_OFFSET_DP = 8.0f;

    /**
     * Dots per burst.
     */
    private static final int PARTICLE_COUNT = 48;

    /**
     * Shared by all circles; each draw call first resets its color and alpha.
     */
    @NonNull
    public final Paint paint;

    /**
     * Display density that converts dip sizes to pixels, both for dot radii stored at build time
     * and for trail sizes at draw time.
     */
    public final float density;

    /**
     * Palette indexed by createBurst's colorIndex; the index wraps with a modulo when a dot takes
     * the next slot.
     */
    @NonNull
    public final int[] burstColors;

    @NonNull
    public final Sampler random;

    @NonNull
    public final Burst[] bursts;

    /**
     * Current animation time in seconds.
     */
    public float progress;

    public BurstView(@NonNull PhotoSubmissionActivity context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.density = getResources().getDisplayMetrics().density;
        this.burstColors = new int[]{0xFFF0AE43, 0xFFEA7F92, 0xFF55B6BA, 0xFF6D9FE4, 0xFFA389D6};
        this.random = new Sampler();
        // Fixed seed state so the bursts look the same every time
        random.x = 73;
        random.y = 0;
        random.z = 0;
        random.w = 0;
        random.v = -74;
        random.addend = 74752;
        // Calls advance 64 times after seeding and before createBurst draws any value; changing
        // the seed or this count changes every dot.
        for (int index = 0; index < 64; index++) {
            random.advance();
        }

        // Arguments are normalized x, normalized y, launch x, delay, rise and palette index; every
        // call draws 144 values from the shared sampler, so reordering these calls changes every
        // burst's dots.
        bursts = new Burst[]{
                createBurst(0.24f, 0.32f, 0.20f, 0.00f, 0.72f, 0),
                createBurst(0.78f, 0.28f, 0.85f, 0.20f, 0.82f, 1),
                createBurst(0.48f, 0.20f, 0.45f, 0.55f, 0.86f, 3),
                createBurst(0.16f, 0.57f, 0.10f, 1.20f, 0.66f, 2),
                createBurst(0.86f, 0.53f, 0.92f, 1.45f, 0.72f, 4)
        };

        // At 4.4 s every burst is past its window (the latest ends at 1.45 + 0.72 + 1.65 = 3.82
        // s), so nothing draws until progress is set lower.
        progress = DURATION_SECONDS;
        // Purely decorative: kept out of accessibility and not clickable, so it does not take
        // touches.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setClickable(false);
    }

    /**
     * Builds PARTICLE_COUNT dots spaced evenly around a circle. Dot i sits at angle i·2π/48 plus
     * up to 0.1 rad of sampled jitter, with a sampled length factor and a radius from 1.7 dp
     * upward converted to pixels. For example, dot 12 starts at π/2, so its dx is near zero and
     * its dy is near its magnitude.
     */
    public final Burst createBurst(float normalizedX, float
                                      normalizedY, float launchX, float
                                      delaySeconds, float riseSeconds, int colorIndex) {
        @NonNull Dot[] burstDots = new Dot[PARTICLE_COUNT];
        for (int index = 0; index < PARTICLE_COUNT; index++) {
            double angle = random.nextFloat() * 0.1 + index * (Math.PI * 2.0) / PARTICLE_COUNT;
            float magnitude = random.nextFloat() * 0.6f + 0.4f;
            float radiusDp = random.nextFloat() * 1.9f + 1.7f;
            burstDots[index] = new Dot(
                    (float) Math.cos(angle) * magnitude,
                    (float) Math.sin(angle) * magnitude,
                    radiusDp * density,
                    index % 4 == 0 ? burstColors[(colorIndex + 1) % burstColors.length] : burstColors[colorIndex]
            );
        }

        return new Burst(
                normalizedX, normalizedY, launchX, delaySeconds, riseSeconds,
                burstColors[colorIndex], burstDots
        );
    }

    /**
     * maxSpan is the largest spread in pixels, the smaller of 34% of the width and 24% of the
     * height; for a 1080×2000 view that is min(367.2, 480) = 367.2.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float canvasWidth = getWidth();
        float canvasHeight = getHeight();
        float maxSpan = Math.min(canvasWidth * 0.34f, canvasHeight * BURST_HEIGHT_RATIO);
        for (Burst burst : bursts) {
            float localProgress = progress - burst.delay;
            // A burst is visible from delay to delay + rise + 1.65 s; outside that window it is
            // skipped entirely.
            if (localProgress < 0.0f || localProgress > burst.rise + 1.65f) {
                continue;
            }

            if (localProgress < burst.rise) {
                for (int trailIndex = 0; trailIndex < TRAIL_COUNT; trailIndex++) {
                    // Trail dot k lags the head by k·0.024 s, so the ten dots form a tail; dots
                    // not yet launched are skipped.
                    float trailProgress = localProgress - trailIndex * TRAIL_GAP_SECONDS;
                    if (trailProgress < 0.0f) {
                        continue;
                    }

                    float remaining = 1.0f - MathUtils.clamp(trailProgress / burst.rise, 0.0f, 1.0f);
                    // Ease-out curve: at half of rise, remaining is 0.5 and trailEase is 0.75, so
                    // the climb slows near the top.
                    float trailEase = 1.0f - remaining * remaining;
                    float startOffset = TRAIL_START_Y_OFFSET_DP * density;
                    float trailX = ((burst.originX - burst.launchX) * trailEase + burst.launchX) * canvasWidth;
                    // At ease 0 the y value is canvasHeight plus the offset; at ease 1 it reduces
                    // to originY·canvasHeight, meeting the burst centre.
                    float trailY = startOffset + canvasHeight
                            - ((1.0f - burst.originY) * canvasHeight + startOffset) * trailEase;
                    // Radius shrinks by 0.21 dp per step, from 3.3 dp at the head to 1.41 dp at
                    // dot 9; alpha drops from 240 to 21 at dot 10.
                    float radius = (3.3f - trailIndex * 0.21f) * density;
                    paint.setColor(burst.color);
                    paint.setAlpha((int) (240.0f * (1.0f - trailIndex / (float) (TRAIL_COUNT + 1))));
                    canvas.drawCircle(trailX, trailY, radius, paint);
                }

                // During the climb only the trail is drawn, never the dots.
                continue;
            }

            // fall runs from 0 to 1 over the 1.65 s after rise. At fall 0.5, fade is 0.25, spread
            // is 0.75, alpha is 58 and drop is 1.75% of the height. The radius ends at 65% of its
            // size.
            float fall = MathUtils.clamp((localProgress - burst.rise) / 1.65f, 0.0f, 1.0f);
            float fadeInverse = 1.0f - fall;
            float fade = fadeInverse * fadeInverse;
            float spread = 1.0f - fade;
            float drop = fall * fall * canvasHeight * 0.07f;
            Dot[] dots = burst.dots;
            for (int index = 0; index < PARTICLE_COUNT; index++) {
                Dot dot = dots[index];
                paint.setColor(dot.color);
                paint.setAlpha((int) (235.0f * fade));
                canvas.drawCircle(
                        dot.dx * maxSpan * spread + burst.originX * canvasWidth,
                        dot.dy * maxSpan * spread + burst.originY * canvasHeight + drop,
                        (1.0f - 0.35f * fall) * dot.radius,
                        paint
                );
            }
        }
    }
}
