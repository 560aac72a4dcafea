/*
 * Finds groups of three finder patterns in a binary image that may hold several codes. detect
 * samples rows at a step derived from the image height and runs a five-state counter over each
 * row's black and white runs. It hands each run group that passes checkRatio to
 * processFinderCandidate. findFinderTriples then sorts the centers from findPossibleCenters by
 * module size and keeps triples whose sizes agree and whose layout is a near-isosceles right
 * angle. Each kept triple becomes a FinderPatternInfo, and NotFoundException is thrown when no
 * triple can be formed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.qrdetector;

import com.bytedance.sdk.commonsdk.biz.proguard.finder.ResultPoint;
import com.bytedance.sdk.commonsdk.biz.proguard.finder.FinderPatternInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.finder.DetectorBase;
import com.bytedance.sdk.commonsdk.biz.proguard.barcode.ResultPointCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.barcode.MathUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.BitMatrix;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FinderDetector extends DetectorBase {
   private static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];
   /**
    * Bounds on the estimated module count along an edge: the mean of the two sides meeting at the
    * top-left center, divided by the module size, must lie between 9 and 180.
    */
   private static final float MIN_MODULE_RATIO = 9.0F;
   private static final float MAX_MODULE_RATIO = 180.0F;
   /**
    * Two centers count as too different in size only when both limits are exceeded: an absolute
    * gap above 0.5 and a relative gap of at least 5 percent.
    */
   private static final float SIZE_TOLERANCE = 0.5F;
   private static final float RATIO_TOLERANCE = 0.05F;

   FinderDetector(BitMatrix image) {
      super(image);
   }

   FinderDetector(BitMatrix image, ResultPointCallback callback) {
      super(image, callback);
   }

   public FinderPatternInfo[] detect(Map<DecodeHintType, ?> hints) throws NotFoundException {
      // Only the presence of the hint keys matters; their values are never read.
      boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
      boolean pureBarcode = hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE);
      BitMatrix image = this.getImage();
      int width = image.getWidth();
      int height = image.getHeight();
      float heightValue = (float)height;
      // Rows are sampled every height/228*3 pixels, with a floor of 3. A 912-pixel-high image
      // gives a step of 12, while a 300-pixel image gives 3.9, truncated to 3. TRY_HARDER always
      // forces the finest step of 3.
      int rowStep = (int)(heightValue / 228.0F * 3.0F);
      if (rowStep < 3 || tryHarder) {
         rowStep = 3;
      }

      int[] stateCount = new int[5];
      // Scanning starts at row step-1, so a step of 12 visits rows 11, 23, 35 and so on.
      int row = rowStep - 1;

      while(true) {
         int currentState;
         if(row >= height) {
            // The triple search runs only once every sampled row has been scanned.
            ResultPoint[][] triples = this.findFinderTriples();
            ArrayList infos = new ArrayList();
            int tripleCount = triples.length;

            for(int i = 0; i < tripleCount; ++i) {
               ResultPoint[] triple = triples[i];
               // The exactly-three case arrives unordered, so each triple is ordered here before
               // it is wrapped.
               MathUtils.orderPatterns(triple);
               infos.add(new FinderPatternInfo(triple));
            }

            if(infos.isEmpty()) {
               return EMPTY_RESULTS;
            }

            return (FinderPatternInfo[])infos.toArray(new FinderPatternInfo[infos.size()]);
         }

         // Counts reset for each row, so runs never span two rows.
         stateCount[0] = 0;
         stateCount[1] = 0;
         stateCount[2] = 0;
         stateCount[3] = 0;
         stateCount[4] = 0;
         currentState = 0;

         // Count alternating black/white runs along the scanned row
         int column;
         boolean value;
         // States 0, 2 and 4 count black pixels, and states 1 and 3 count white pixels; a pixel of
         // the other colour advances the state. A pattern seen straight on thus leaves run lengths
         // such as 1,1,3,1,1.
         for(column = 0; column < width; ++column) {
            value = image.get(column, row);
            if(value) {
               // A black pixel in a white state (odd) starts the next black run.
               if((currentState & 1) == 1) {
                  ++currentState;
               }

               ++stateCount[currentState];
            } else if((currentState & 1) == 0) {
               // A white pixel after the fifth run closes a candidate group.
               if(currentState == 4) {
                  if(DetectorBase.checkRatio(stateCount)) {
                     // When the candidate is accepted, the counters restart from state 0 and
                     // scanning continues at the next column.
                     if(this.processFinderCandidate(stateCount, row, column, pureBarcode)) {
                        stateCount[0] = 0;
                        stateCount[1] = 0;
                        stateCount[2] = 0;
                        stateCount[3] = 0;
                        stateCount[4] = 0;
                        currentState = 0;
                        continue;
                     }

                     // Otherwise the last three runs become the first three, and the current white
                     // pixel starts a new run in state 3. A pattern beginning inside the rejected
                     // group can still be found this way; for example, 2,1,5,1,1 becomes
                     // 5,1,1,1,0.
                     stateCount[0] = stateCount[2];
                     stateCount[1] = stateCount[3];
                     stateCount[2] = stateCount[4];
                     stateCount[3] = 1;
                     stateCount[4] = 0;
                     currentState = 3;
                  } else {
                     stateCount[0] = stateCount[2];
                     stateCount[1] = stateCount[3];
                     stateCount[2] = stateCount[4];
                     stateCount[3] = 1;
                     stateCount[4] = 0;
                     currentState = 3;
                  }
               } else {
                  // A white pixel after a black run in state 0 or 2 opens the next white run.
                  ++currentState;
                  ++stateCount[currentState];
               }
            } else {
               ++stateCount[currentState];
            }
         }

         // The check runs again at the end of the row with the column set to width. This way a
         // pattern whose last black run touches the right edge is still offered.
         value = DetectorBase.checkRatio(stateCount);
         if(value) {
            this.processFinderCandidate(stateCount, row, width, pureBarcode);
         }

         row += rowStep;
      }
   }

   private ResultPoint[][] findFinderTriples() throws NotFoundException {
      // Exactly three centers are returned as one triple with no size or geometry check. With more
      // centers, every ordered combination is tried.
      List possibleCenters = this.findPossibleCenters();
      int size = possibleCenters.size();
      if(size < 3) {
         throw NotFoundException.getNotFoundInstance();
      } else if(size == 3) {
         return new ResultPoint[][]{{(ResultPoint)possibleCenters.get(0), (ResultPoint)possibleCenters.get(1), (ResultPoint)possibleCenters.get(2)}};
      } else {
         // Centers are sorted largest module size first. For a fixed first center each later
         // partner then differs more, so the breaks below can stop the inner loops early.
         Collections.sort(possibleCenters, new FinderDetector.ModuleSizeComparator());
         ArrayList results = new ArrayList();

         for(int i1 = 0; i1 < size - 2; ++i1) {
            ResultPoint first = (ResultPoint)possibleCenters.get(i1);
            if(first != null) {
               for(int i2 = i1 + 1; i2 < size - 1; ++i2) {
                  ResultPoint second = (ResultPoint)possibleCenters.get(i2);
                  if(second != null) {
                     float firstSize = first.getModuleSize();
                     float secondSize = second.getModuleSize();
                     // Sorting makes this difference non-negative. Sizes 4.0 and 3.0 give an
                     // absolute gap of 1.0 and a relative gap of 1/3, both past the limits, so the
                     // loop breaks. Sizes 4.0 and 3.7 give a gap of 0.3, so the pair is kept.
                     float sizeDiff12 = (firstSize - secondSize) / Math.min(first.getModuleSize(), second.getModuleSize());
                     if(Math.abs(first.getModuleSize() - second.getModuleSize()) > SIZE_TOLERANCE && sizeDiff12 >= RATIO_TOLERANCE) {
                        break;
                     }

                     for(int i3 = i2 + 1; i3 < size; ++i3) {
                        ResultPoint third = (ResultPoint)possibleCenters.get(i3);
                        if(third != null) {
                           float secondSizeAgain = second.getModuleSize();
                           float thirdSize = third.getModuleSize();
                           float sizeDiff23 = (secondSizeAgain - thirdSize) / Math.min(second.getModuleSize(), third.getModuleSize());
                           if(Math.abs(second.getModuleSize() - third.getModuleSize()) > SIZE_TOLERANCE && sizeDiff23 >= RATIO_TOLERANCE) {
                              break;
                           }

                           ResultPoint[] triple = new ResultPoint[]{first, second, third};
                           // Ordering assigns the top-left, top-right and bottom-left roles before
                           // any distance is measured.
                           MathUtils.orderPatterns(triple);
                           FinderPatternInfo info = new FinderPatternInfo(triple);
                           float distBottomLeftTopLeft = MathUtils.distance(info.getBottomLeft(), info.getTopLeft());
                           float distTopRightTopLeft = MathUtils.distance(info.getTopRight(), info.getTopLeft());
                           float distBottomLeftTopRight = MathUtils.distance(info.getBottomLeft(), info.getTopRight());
                           // The first center's module size sets the scale. Two sides of 100
                           // pixels with module size 2 give 200/4 = 50 modules, which lies inside
                           // 9 to 180.
                           float moduleSize = first.getModuleSize();
                           if((distBottomLeftTopLeft + distTopRightTopLeft) / (2.0F * moduleSize) > MAX_MODULE_RATIO) {
                              continue;
                           }

                           if((distBottomLeftTopLeft + distTopRightTopLeft) / (2.0F * moduleSize) < MIN_MODULE_RATIO) {
                              continue;
                           }

                           // The two sides meeting at the top-left must match within 10 percent of
                           // the shorter one.
                           float sideDiff = (distBottomLeftTopLeft - distTopRightTopLeft) / Math.min(distBottomLeftTopLeft, distTopRightTopLeft);
                           if(Math.abs(sideDiff) >= 0.1F) {
                              continue;
                           }

                           // The measured diagonal is compared with the hypotenuse sqrt(a*a+b*b)
                           // to require a near right angle. With sides of 100 and 100 the expected
                           // value is about 141.4; a measured 150 differs by about 0.061, under
                           // 0.1, so the triple is kept.
                           float expectedDiagonal = (float)Math.sqrt((double)(distBottomLeftTopLeft * distBottomLeftTopLeft + distTopRightTopLeft * distTopRightTopLeft));
                           float diagonalDiff = (distBottomLeftTopRight - expectedDiagonal) / Math.min(distBottomLeftTopRight, expectedDiagonal);
                           if(!(Math.abs(diagonalDiff) >= 0.1F)) {
                              results.add(triple);
                           }
                        }
                     }
                  }
               }
            }
         }

         // No triple passed every test, so detection fails with NotFoundException.
         if(results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
         } else {
            return (ResultPoint[][])results.toArray(new ResultPoint[results.size()][]);
         }
      }
   }

   /**
    * Sorts by descending module size: when center1 is larger, diff is negative and center1 comes
    * first.
    */
   private static final class ModuleSizeComparator implements Comparator<ResultPoint>, Serializable {
      @Override
      public int compare(ResultPoint center1, ResultPoint center2) {
         double diff = center2.getModuleSize() - center1.getModuleSize();
         return diff < 0.0D?-1:(diff > 0.0D?1:0);
      }
   }
}
