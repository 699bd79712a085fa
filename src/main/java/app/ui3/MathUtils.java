/*
 * Holds float helpers for motion tracking. One step feeds a frame's samples into a VelocityState
 * and clears its two trackers on a reset or after a paused gap. Another does a least-squares
 * polynomial fit of degree up to two: it builds power columns of x, orthonormalizes them with dot,
 * and solves the triangular system by back substitution.
 */
package app.ui3;

import app.collections.ArrayFills;
import app.collections.EmptyList;
import app.camera.binding.Frame;
import app.input.FrameFlags;
import app.input.Sample;
import app.motion.Decay;
import app.trace.TraceUtils;
import app.tracking.Tracker;
import app.upload.TaggedDispatcher;
import app.velocity.VelocityState;
import java.util.List;

public abstract class MathUtils {
   public static final float dot(float[] a, float[] b) {
      // Only a's length is used, so b must be at least as long.
      int n = a.length;
      float total = 0.0F;

      for (int i = 0; i < n; i++) {
         total += a[i] * b[i];
      }

      return total;
   }

   public static final void updateSequence(TaggedDispatcher dispatcher, Frame frame, long now) {
      VelocityState seq = (VelocityState)dispatcher.delegate;
      Tracker tracker = (Tracker)seq.secondTracker;
      Tracker tracker2 = (Tracker)seq.firstTracker;
      boolean reset = FrameFlags.isReset(frame);
      long timestamp = frame.timestamp;
      // A reset frame wipes both trackers and the last timestamp before any of its data is added.
      if (reset) {
         ArrayFills.fill(tracker2.values, null);
         tracker2.count = 0;
         ArrayFills.fill(tracker.values, null);
         tracker.count = 0;
         seq.lastTimestamp = 0L;
      }

      if (!FrameFlags.isPaused(frame)) {
         List src = frame.points;
         // A frame with no point list counts as having no samples.
         if (src == null) {
            src = EmptyList.INSTANCE;
         }

         int i = 0;

         for (int n = src.size(); i < n; i++) {
            Sample sample = (Sample)src.get(i);
            // Each sample is added at its own key with its amount passed through Decay for the
            // current time.
            seq.add(sample.key, Decay.apply(sample.amount, now));
         }

         // The frame's own value goes in last, at the frame timestamp, after its samples.
         seq.add(timestamp, Decay.apply(frame.value, now));
      }

      if (FrameFlags.isPaused(frame)) {
         // Example: the previous frame was at 100 and this paused frame is at 150; the gap of 50
         // exceeds 40, so the history is cleared.
         if (timestamp - seq.lastTimestamp > 40L) {
            ArrayFills.fill(tracker2.values, null);
            tracker2.count = 0;
            ArrayFills.fill(tracker.values, null);
            tracker.count = 0;
            seq.lastTimestamp = 0L;
         }
      }

      // Saved for the next call's gap check.
      seq.lastTimestamp = timestamp;
   }

   // Least-squares polynomial fit (degree at most 2) via Gram-Schmidt QR decomposition.
   public static final void fitPolynomial(float[] x, float[] y, int nsize, float[] output) {
      if (nsize == 0) {
         // Only warns; execution continues.
         TraceUtils.warn("At least one point must be provided");
      }

      int degree = 2;
      // The degree is capped by the point count: two points give a straight line and one point
      // gives a constant.
      if (2 >= nsize) {
         degree = nsize - 1;
      }

      int order = degree + 1;
      float[][] basis = new float[order][];

      for (int i = 0; i < order; i++) {
         basis[i] = new float[nsize];
      }

      // Column j holds x[i] raised to the power j, built by multiplying the previous column by
      // x[i].
      for (int i = 0; i < nsize; i++) {
         basis[0][i] = 1.0F;

         for (int j = 1; j < order; j++) {
            float value = basis[j - 1][i] * x[i];
            basis[j][i] = value;
         }
      }

      float[][] q = new float[order][];

      for (int i = 0; i < order; i++) {
         q[i] = new float[nsize];
      }

      float[][] r = new float[order][];

      for (int i = 0; i < order; i++) {
         r[i] = new float[order];
      }

      for (int k = 0; k < order; k++) {
         float[] qk = q[k];
         float[] ak = basis[k];
         System.arraycopy(ak, 0, qk, 0, nsize);

         // Projections onto the earlier q columns are removed one at a time, each using the
         // already-reduced qk.
         for (int j = 0; j < k; j++) {
            float[] qj = q[j];
            float dotqq = dot(qk, qj);

            for (int i = 0; i < nsize; i++) {
               qk[i] -= qj[i] * dotqq;
            }
         }

         float rkk = (float)Math.sqrt((double)dot(qk, qk));
         // A column that depends on earlier ones, such as from repeated x values, would have zero
         // length; the floor avoids dividing by zero.
         if (rkk < 1.0E-6F) {
            rkk = 1.0E-6F;
         }

         float inv = 1.0F / rkk;

         for (int i = 0; i < nsize; i++) {
            qk[i] *= inv;
         }

         float[] rk = r[k];

         for (int j = 0; j < order; j++) {
            // Gives R[k][j] = qk·basis[j] on and above the diagonal, and zero below it, so basis =
            // QR.
            rk[j] = j < k ? 0.0F : dot(qk, basis[j]);
         }
      }

      // Back substitution on the upper-triangular R.
      for (int k = degree; -1 < k; k--) {
         // Starts from the k-th entry of Qᵀy.
         float dotrs = dot(q[k], y);
         float[] rk = r[k];
         int next = k + 1;
         // Subtracts the terms of higher coefficients already solved, from degree down to k+1.
         if (next <= degree) {
            int j = degree;

            while (true) {
               dotrs -= rk[j] * output[j];
               if (j == next) {
                  break;
               }

               j--;
            }
         }

         // output[k] is the coefficient of x^k, so output needs degree+1 slots. Example: points
         // (0,1) and (1,3) give output [1, 2], the line y = 1 + 2x.
         output[k] = dotrs / rk[k];
      }
   }
}
