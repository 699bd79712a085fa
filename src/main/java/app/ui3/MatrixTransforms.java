/*
 * Edits a 4x4 matrix in place to flip it or rotate it about the unit square's centre.
 */
package app.ui3;

import android.opengl.Matrix;

public abstract class MatrixTransforms {
   public static void flipVertical(float[] matrix) {
      // translateM and scaleM post-multiply, so points are shifted by -0.5, flipped, then shifted
      // back; for example, y=0 maps to 1 and y=1 maps to 0.
      Matrix.translateM(matrix, 0, 0.0F, 0.5F, 0.0F);
      Matrix.scaleM(matrix, 0, 1.0F, -1.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.0F, -0.5F, 0.0F);
   }

   public static void rotateAroundCenter(float[] matrix, float degrees) {
      Matrix.translateM(matrix, 0, 0.5F, 0.5F, 0.0F);
      Matrix.rotateM(matrix, 0, degrees, 0.0F, 0.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.5F, -0.5F, 0.0F);
   }
}
