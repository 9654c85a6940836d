/*
 * A Glide transformation that center-crops the image to the requested size and fills a
 * rounded-rectangle path with it through a bitmap shader. Only the corners chosen by CornerType
 * are rounded. The switch turns the type into four corner flags. These become the eight x/y radii
 * that Path.addRoundRect takes in top-left, top-right, bottom-right, bottom-left order.
 */
package com.open.androidtvwidget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换：先按目标尺寸居中裁剪，再把 cornerType 指定的角裁成半径 radius(px) 的圆角。
 */
public class MyRoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT
    }

    private final int mRadius;
    private final CornerType mCornerType;

    public MyRoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        // The radius is used as pixels, with no density conversion.
        this.mRadius = radius;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap of the crop's size is reused when available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: TOP with radius 12 gives radii {12, 12, 12, 12, 0, 0, 0, 0}, which rounds the
        // upper corners and leaves the lower ones square.
        float r = mRadius;
        float[] radii = new float[8];
        boolean tl = false, tr = false, bl = false, br = false;
        switch (mCornerType) {
            case ALL: tl = tr = bl = br = true; break;
            case TOP_LEFT: tl = true; break;
            case TOP_RIGHT: tr = true; break;
            case BOTTOM_LEFT: bl = true; break;
            case BOTTOM_RIGHT: br = true; break;
            case TOP: tl = tr = true; break;
            case BOTTOM: bl = br = true; break;
            case LEFT: tl = bl = true; break;
            case RIGHT: tr = br = true; break;
            default: break;
        }
        if (tl) { radii[0] = r; radii[1] = r; }
        if (tr) { radii[2] = r; radii[3] = r; }
        if (br) { radii[4] = r; radii[5] = r; }
        if (bl) { radii[6] = r; radii[7] = r; }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The cropped copy is returned to the pool or recycled; the input bitmap itself is not
        // touched here.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The key includes both the radius and the corner type, so each combination caches
        // separately.
        return "MyRoundCornersTransformation(radius=" + mRadius + ", cornerType=" + mCornerType.name() + ")";
    }
}
