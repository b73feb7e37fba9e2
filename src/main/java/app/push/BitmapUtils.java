/*
 * Static bitmap helpers that stretch an image to a size, turn a Drawable into a bitmap, crop
 * square thumbnails, build a square collage of up to nine images, save a PNG, frame or outline an
 * image, and adjust brightness with an optional blur. A collage starts in makeCollage, which picks
 * a column count and a cell size. computePositions and addPoint then give each image's top-left
 * corner in pixels, createThumbnail and overlayBitmap crop each image and paint it onto a fresh
 * copy of the canvas, and addColoredBorder adds the frame. In adjustBitmap, a colour matrix sets
 * the brightness, then two boxBlur passes run over a pixel array. The class holds no state; most
 * helpers return a new bitmap, while strokeBorder draws onto the one it is given.
 */
package app.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods and no fields, so calls share nothing and may come in any order.
 */
public class BitmapUtils {

    // функция для масштабирования изображения под заданный размер
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        // The width and height factors are independent, so the source is stretched to fill the
        // target exactly and its aspect ratio is not kept.
        float wsFactor = dstWidth / (float)bitmap.getWidth();
        float hsFactor = dstHeight / (float)bitmap.getHeight();

        float wDstCenter = dstWidth / 2.0f;
        float hDstCenter = dstHeight / 2.0f;
        Matrix m = new Matrix();
        // Scaling about the target centre makes a source drawn centred on that point grow or
        // shrink to cover the whole target. Example: a 100x50 source into 200x200 gives factors 2
        // and 4; it is drawn at (50, 75), and its corners (50, 75) and (150, 125) map to (0, 0)
        // and (200, 200).
        m.setScale(wsFactor, hsFactor, wDstCenter, hDstCenter);

        Canvas canvas = new Canvas(dst);
        canvas.setMatrix(m);
        // The half sizes use integer division, so an odd source width or height leaves the image
        // half a source pixel off centre before scaling.
        canvas.drawBitmap(bitmap, wDstCenter - (bitmap.getWidth() / 2), hDstCenter - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        return dst;
    }

    // функции для добавления координат в точки для отрисовки кусков коллажа
    private static void addPoint(List<PointF> list, float AxisFactor, float maxX, float maxY) {
        list.add(new PointF(maxX * AxisFactor, maxY * AxisFactor));
    }


    // функция, в результате работы которой получается изображение в виде коллажа
    public static Bitmap makeCollage(List<Bitmap> bitmapList, int parentLength, int GAP_SIZE, int BORDER_COLOR) {
        int bitmapListSize = bitmapList.size();
        // Two to four images give two columns, five to nine give three, and any other count gives
        // one.
        int maxX = getColumnCount(bitmapListSize);
        // Side of one square cell in pixels: the canvas side minus the gaps between columns, split
        // evenly and truncated. Example: side 600, gap 10 and three columns give (600 - 20) / 3 =
        // 193, leaving 1 pixel unused at the right and bottom.
        int APEX_UNSIT = (parentLength - (GAP_SIZE * (maxX - 1))) / maxX;
        int maxY = APEX_UNSIT;
        float AxisFactor = (float) APEX_UNSIT;
        // The gap measured in cell sides, so computePositions can work in cell units. With the
        // numbers above it is 10 / 193, about 0.052; the second column starts at 1.052 cells,
        // which addPoint turns into 203 pixels = 193 + 10.
        float gapAdjust = (GAP_SIZE / (float) maxY);


        // получение итогового битмапа
        Bitmap wrapped = Bitmap.createBitmap(parentLength, parentLength, Bitmap.Config.ARGB_8888);

        /* Получение сновной точки координат каждого анклава. Ключевую точку получаем, умножив коэффициенты координат
        на шаг сетки с учетом вычета суммы высоты/ширины разделительной линии, то есть, задан размер
        на каждый анклав именно с чётом толщины разделительных линий.
        */
        List<PointF> anclaves = computePositions (bitmapListSize, maxX, AxisFactor, gapAdjust);


        // заполнение итоговой растрированной картинки данными изображений
        for (int i = 0; i < anclaves.size(); i++) {
            // The loop follows the positions, not the list. For counts above nine there is a
            // single position, so only the first image is drawn, filling the whole side. Each
            // image is centre-cropped to one square cell.
            Bitmap alt_i = createThumbnail(bitmapList.get(i), APEX_UNSIT);
            // A recycled source makes createThumbnail return null, and then the whole collage is
            // dropped instead of keeping an empty cell.
            if (alt_i == null) return null;
            // overlayBitmap returns a new canvas-sized copy, so wrapped is replaced on each pass
            // rather than drawn into.
            wrapped = overlayBitmap(wrapped, alt_i, anclaves.get(i));
        }


        // A colour of 0 (fully transparent) means no border. Otherwise the result grows by the gap
        // on every side, e.g. 600 becomes 620. The gaps and leftover pixels of wrapped are
        // transparent, so the border colour also shows between the cells.
        if (BORDER_COLOR != 0) {
            return addColoredBorder(wrapped, BORDER_COLOR, GAP_SIZE);
        }

        // Without a border, the gaps between cells stay transparent.
        return wrapped;
    }


    // функция преобразования Drawable в Bitmap
    public static Bitmap drawableToBitmap(Drawable d) {

        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height; a drawable without one reports -1, which Bitmap.createBitmap rejects.
        int imageWidth = d.getIntrinsicWidth();
        int imageHeight = d.getIntrinsicHeight();

        d.getOpacity();

        Bitmap result = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.setBitmap(result);
        // The bounds must cover the bitmap for the drawable to paint all of it; this also leaves
        // the same Drawable instance with these bounds afterwards.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);

        return result;
    }


    // функция определения количества колонок в коллаже в зависимости от количества изображений
    private static int getColumnCount(int imageCount) {
        // Every count outside two to nine, including 1, falls through to one column.
        switch (imageCount) {
            case 2:
                return 2;
            case 3:
                return 2;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 3;
            case 7:
                return 3;
            case 8:
                return 3;
            case 9:
                return 3;
        }

        return 1;
    }


    // функция определения количества рядов в коллаже в зависимости от количества изображений
    private static int getRowCount(int imageCount) {
        switch (imageCount) {
            case 3:
                return 2;
            case 4:
                return 2;
            case 5:
                return 2;
            case 6:
                return 2;
            case 7:
                return 3;
            case 8:
                return 3;
            case 9:
                return 3;
        }

        return 1;
    }

    // функция, формирующая список координат назначения для каждого изображения,
    // то есть, расчёт с учётом шага координатной сетки и толщину линии,
    // отделяющей анклавы друг от друга (gapadjust) количества колонок/рядов
    private static List<PointF> computePositions(int imageCount, int maxX, float AxisFactor, float gapAdjust) {
        // Each point is a top-left corner, built in cell units (one cell side = 1, one gap =
        // gapAdjust) and scaled into pixels by addPoint. So column or row k of a full line sits at
        // k + k * gapAdjust.
        List<PointF> positions = new ArrayList<>();

        // One column: a single point at the origin, used for one image and for any count outside
        // two to nine.
        if (maxX == 1) {
            addPoint(positions, AxisFactor, 0f, 0f);
        }
        else if (maxX == 2) {
            if (imageCount == 2) {
                // Two images: side by side, both moved down half a cell so the pair sits near the
                // vertical middle of the square.
                for (int i = 0; i < imageCount; i++) {
                    float curX = 0f;
                    float curY = 0f;

                    switch (i) {
                        case 0:
                            curX = 0f;
                            curY = 0.5f;
                            break;
                        case 1:
                            curX = gapAdjust + 1f;
                            curY = 0.5f;
                            break;
                    }
                    addPoint(positions, AxisFactor, curX, curY);
                }
            }
            else if (imageCount == 3) {
                // Three images: one on top, shifted right half a cell to centre it over the two
                // cells of the bottom row.
                for (int i = 0; i < imageCount; i++) {
                    float curX = 0f;
                    float curY = 0f;

                    switch (i) {
                        case 0:
                            curX = 0.5f;
                            curY = 0f;
                            break;
                        case 1:
                            curX = 0f;
                            curY = gapAdjust + 1f;
                            break;
                        case 2:
                            curX = gapAdjust + 1f;
                            curY = curX;
                            break;
                    }
                    addPoint(positions, AxisFactor, curX, curY);
                }
            }
            else {
                // Four images, the only other count with two columns, form a 2x2 grid. The i * 0.5
                // and (i - 1) * 0.5 terms give 0 for the top row and 1 for the bottom row, which
                // also adds the gap.
                for (int i = 0; i < imageCount; i++) {
                    float curX = 0f;
                    float curY = 0f;

                    switch (i) {
                        case 0:
                            curX = 0f;
                            curY = i * 0.5f;
                            break;
                        case 1:
                            curX = gapAdjust + 1f;
                            curY = (i - 1) * 0.5f;
                            break;
                        case 2:
                            curX = 0f;
                            curY = (i * 0.5f) + gapAdjust;
                            break;
                        case 3:
                            curX = gapAdjust + 1f;
                            curY = ((i - 1) * 0.5f) + gapAdjust;
                            break;
                    }
                    addPoint(positions, AxisFactor, curX, curY);
                }
            }
        }
        else if (maxX == 3) {
            // Rows of two are shifted half a cell right to centre them over rows of three.
            switch (imageCount) {
                case 5:
                    // Five images: two on top and three below, the block moved down half a cell.
                    // With gapAdjust 0.05, the bottom row's x values are 0, 1.05 and 2.1.
                    for (int i = 0; i < imageCount; i++) {
                        float curX = 0f;
                        float curY = 0f;

                        switch (i) {
                            case 0:
                                curX = 0.5f;
                                curY = 0.5f;
                                break;
                            case 1:
                                curX = gapAdjust + 1.5f;
                                curY = 0.5f;
                                break;
                            case 2:
                            case 3:
                            case 4:
                                curX = 0f + (i - 2);
                                curX += (i != 2) ? (curX * gapAdjust) : 0;
                                curY = gapAdjust + 1.5f;
                                break;
                        }
                        addPoint(positions, AxisFactor, curX, curY);
                    }

                    break;

                case 6:
                    // Six images: two rows of three, moved down half a cell to sit near the middle
                    // of the three cell heights.
                    for (int i = 0; i < imageCount; i++) {
                        float curX = 0f;
                        float curY = 0f;

                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                curX = 0f + i;
                                curX += i != 0 ? curX * gapAdjust : 0f;
                                curY = 0.5f;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                curX = 0f + (i - 3);
                                curX += (i != 3) ? (curX * gapAdjust) : 0;
                                curY = gapAdjust + 1.5f;
                                break;
                        }
                        addPoint(positions, AxisFactor, curX, curY);
                    }

                    break;
                case 7:
                    // Seven images: one in the middle column on top, then two full rows of three.
                    for (int i = 0; i < imageCount; i++) {
                        float curX = 0f;
                        float curY = 0f;

                        switch (i) {
                            case 0:
                                curX = gapAdjust + 1f;
                                curY = 0f;
                                break;
                            case 1:
                            case 2:
                            case 3:
                                curX = 0f + (i - 1);
                                curX += (i != 1) ? (curX * gapAdjust) : .0f;
                                curY = gapAdjust + 1f;
                                break;
                            case 4:
                            case 5:
                            case 6:
                                curX = 0f + (i - 4);
                                curX += (i != 4) ? (curX * gapAdjust) : 0f;
                                curY = (2f * gapAdjust) + 2f;
                                break;
                        }
                        addPoint(positions, AxisFactor, curX, curY);
                    }

                    break;
                case 8:
                    // Eight images: two centred on top, then two full rows of three.
                    for (int i = 0; i < imageCount; i++) {
                        float curX = 0f;
                        float curY = 0f;


                        switch (i) {
                            case 0:
                                curX = 0.5f;
                                curY = 0f;
                                break;
                            case 1:
                                curX = gapAdjust + 1.5f;
                                curY = 0f;
                                break;
                            case 2:
                            case 3:
                            case 4:
                                curX = 0f + (i - 2);
                                curX += (i != 2) ? (curX * gapAdjust) : .0f;
                                curY = gapAdjust + 1f;
                                break;
                            case 5:
                            case 6:
                            case 7:
                                curX = 0f + (i - 5);
                                curX += (i != 5) ? (curX * gapAdjust) : 0f;
                                curY = (2 * gapAdjust) + 2f;
                                break;
                        }
                        addPoint(positions, AxisFactor, curX, curY);
                    }

                    break;
                case 9:
                    // Nine images: a full 3x3 grid with no offsets.
                    for (int i = 0; i < imageCount; i++) {
                        float curX = 0f;
                        float curY = 0f;


                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                curX = 0f + i;
                                curX += i != 0 ? curX * gapAdjust : 0f;
                                curY = 0f;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                curX = 0f + (i - 3);
                                curX += (i != 3) ? (curX * gapAdjust) : .0f;
                                curY = 0f + gapAdjust + 1f;
                                break;
                            case 6:
                            case 7:
                            case 8:
                                curX = 0f + (i - 6);
                                curX += (i != 6) ? (curX * gapAdjust) : 0f;
                                curY = 0f + (2 * gapAdjust) + 2f;
                                break;
                        }
                        addPoint(positions, AxisFactor, curX, curY);
                    }
                    break;
            }
        }


        // Points are in image order, so bitmapList.get(i) is drawn at positions.get(i).
        return positions;
    }

    // функция, создающая квадратную миниатюру изображения
    public static Bitmap createThumbnail(Bitmap originalBitmap, int minSize) {

        if (!originalBitmap.isRecycled()) {
            // extractThumbnail scales the image and crops around its centre, so a non-square image
            // loses the edges of its longer side instead of being stretched.
            return ThumbnailUtils.extractThumbnail(originalBitmap, minSize, minSize);
        }

        // Null marks a recycled source; makeCollage treats it as a failure.
        return null;
    }


    // функция, производящая наложение изображений друг на друга
    // bmp1 - bitmap на который накладываем bmp2
    // createBitmap создает изображение заданного размера
    // с помощью отдельной картинки более "общего" размера (bmp1)
    // под заготовку, заполняя holder его размерами через width(), height();
    public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2, PointF offset) {
        // The result always has bmp1's size, so any part of bmp2 past its right or bottom edge is
        // cut off; neither input is changed.
        Bitmap overlayBMP = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBMP);
        canvas.drawBitmap(bmp1, 0, 0, null);
        // offset is a top-left corner in pixels, as produced by computePositions; a null paint
        // blends bmp2 over what bmp1 left.
        canvas.drawBitmap(bmp2, offset.x, offset.y, null);
        canvas.save();
        canvas.restore();

        return overlayBMP;
    }


    // функция сохранения изображения в формате PNG в папку Pictures
    public static File saveToPng(Context context, Bitmap bmp, String fileName) throws IOException {
        // The app's own folder on external storage, named Pictures here.
        File directory = context.getExternalFilesDir("Pictures");

        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The extension is always appended, so callers pass a bare name; an existing file of that
        // name is overwritten by the stream below.
        File path = new File(directory, fileName + ".png");

        directory.createNewFile();

        FileOutputStream os = new FileOutputStream(path);

        // PNG is lossless, so the quality value of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);

        try {
            // Flush and close errors are printed and passed on to the caller.
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                os.close();
            } catch (IOException ignored) {
            }
            throw e;
        }

        // Reached only after a successful flush; a close failure is printed and rethrown, so no
        // path is returned for a file that may be incomplete.
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        return path;
    }

    // функция, добавляющая цветную рамку к итоговому бит мапу
    private static Bitmap addColoredBorder(Bitmap bmp, int borderColor, int borderSize) {
        Paint paint = new Paint();
        paint.setColor(borderColor);
        // Both dimensions grow by twice borderSize, and the source's pixel config is kept.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole area is filled first and the source drawn over it at (borderSize, borderSize),
        // so the colour stays only in the frame and under any transparent source pixels.
        canvas.drawRect(0, 0, bmpWithBorder.getWidth(), bmpWithBorder.getHeight(), paint);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);

        return bmpWithBorder;
    }

    // функция, рисующая контур по краям изображения
    public static Bitmap strokeBorder(Bitmap bitmap, int strokeColor, int gradeInt) {
        // Draws onto the given bitmap itself, which must therefore be mutable; the same object is
        // returned.
        Canvas canvas = new Canvas(bitmap);
        // On a fresh canvas the clip bounds are the whole bitmap, from 0 to width and from 0 to
        // height.
        Rect rect = canvas.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle's edge, which lies on the bitmap's border, so only
        // about half of gradeInt pixels shows inside the image.
        paint.setStrokeWidth(gradeInt);
        canvas.drawRect(rect, paint);

        return bitmap;
    }


    // функция масштабирования изображения с фильтрацией
    private static Bitmap scaleBitmapFiltered(Bitmap bmp, int parentLength, int parentLength1) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Matrix m = new Matrix();
        m.postScale((parentLength  * 1.0f) / width, (parentLength1 * 1.0f) / height, 0, 0);
        Bitmap dst = Bitmap.createBitmap(parentLength , parentLength1 , Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dst);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.drawBitmap(bmp, m, paint);
        return dst;
    }

    // Brightness scales each colour channel (1 leaves it as it is); clarity is a blur radius in
    // pixels (0 leaves it sharp). Returns a new bitmap; the source is left unchanged.
    public static Bitmap adjustBitmap(Context context, float brightness, int clarity, Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Alpha keeps factor 1, and scaled channels are clamped to 255; brightness 1.5 turns red
        // 200 into 255 and red 100 into 150.
        matrix.setScale(brightness, brightness, brightness, 1f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        // Two one-dimensional passes in a row give a square (2 * clarity + 1)-pixel box average,
        // much cheaper than averaging the whole square for each pixel.
        if (clarity > 0) {
            int w = out.getWidth(), h = out.getHeight();
            // A second buffer is needed because each pass reads its source while writing its
            // destination; the horizontal pass fills rows and the vertical pass writes back into
            // pixels.
            int[] pixels = new int[w * h];
            int[] rows = new int[w * h];
            out.getPixels(pixels, 0, w, 0, 0, w, h);
            // Horizontal pass: h lines of w pixels, each line starting w indices after the last,
            // neighbours 1 apart.
            boxBlur(pixels, rows, h, w, clarity, w, 1);
            // Vertical pass: w lines of h pixels, each line starting one index further on,
            // neighbours a whole row (w) apart.
            boxBlur(rows, pixels, w, h, clarity, 1, w);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        return out;
    }

    // One box-blur pass over `lines` lines of `len` pixels (rows or columns, by the steps); the
    // edge pixels stand in for those past the edge.
    private static void boxBlur(int[] src, int[] dst, int lines, int len, int r, int lineStep, int step) {
        // Window width; each output is the mean of n input pixels. src and dst must be different
        // arrays, since pixels already passed are still read from src to drop them from the
        // window.
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            // Fill the window for position 0 with indices -r..r; indices below 0 clamp to 0, so
            // the first pixel counts r + 1 times.
            for (int k = -r; k <= r; k++) {
                int c = src[base + Math.min(len - 1, Math.max(0, k)) * step];
                // Channels are summed separately; >>> keeps alpha unsigned, because an alpha of
                // 255 makes the int negative.
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel mean, and each mean is at most 255, so
                // the shifted channels do not overlap.
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
                // Slide the window one step: drop the pixel at i - r and add the one at i + r + 1,
                // both clamped to the line. Example: with r = 1 on a line v0..v3, the sum starts
                // at v0 + v0 + v1, then becomes v0 + v1 + v2, v1 + v2 + v3 and finally v2 + v3 +
                // v3.
                int out = src[base + Math.max(0, i - r) * step];
                int in = src[base + Math.min(len - 1, i + r + 1) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
