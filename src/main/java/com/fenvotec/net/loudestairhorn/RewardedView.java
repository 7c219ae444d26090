/*
 * Draws a rewarded-video offer on a Canvas: two texts, a rounded button, a play icon, a coin and a
 * "+400" label. initSprites builds every shape from the view's current size each time that size
 * changes to a nonzero value, and onDraw reads those shapes, so sizes and positions scale with the
 * view. A down event inside the button sets BuyActivity.watchVideoRequested and finishes the
 * hosting activity.
 */
package com.fenvotec.net.loudestairhorn;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.main.SharedViewState;
import widget.LabelShape;
import widget.TextLabel;
import widget.Vec2;

public class RewardedView extends View
{
    LabelShape hornSprite, rewardButton, playButtonSprite, coinSprite, footerBar;
    TextLabel moreCoinsText, watchVideoText, coinText ;
    Paint paint;
    private float textOffset;
    private float touchX;// touch position
    private float touchY;// touch position
    private float padRatio = 0.1f;
    private float buttonScale = 0.2f;

    public RewardedView(Context context, AttributeSet attributes)
    {
        super(context, attributes);
    }

    /**
     * Positions are fractions of the current size: on a 1000 x 500 view, moreCoinsText centres at
     * (500, 125) and watchVideoText at (500, 225), each with a last argument of 900.
     */
    private void initSprites() {
        paint = new Paint();
        paint.setColor(0xff220022);

        moreCoinsText = new TextLabel(getContext().getString(R.string.moreCoins),
                new Vec2(getWidth() * 0.5f, getHeight() * 0.25f), getWidth() * 0.9f);

        watchVideoText = new TextLabel(getContext().getString(R.string.watchVideo),
                new Vec2(getWidth() * 0.5f, getHeight() * 0.45f), getWidth() * 0.9f);

        moreCoinsText.setColor(0xFF000000);
        watchVideoText.setColor(0xFF000000);

        // The last argument, height minus 1.3 times buttonScale times height, is 370 on a 500-high
        // view.
        rewardButton = new LabelShape(
                getWidth() * 0.7f,
                getHeight()*0.3f,
                getWidth() * 0.5f,
                getHeight() - getHeight() * buttonScale * 1.3f);

        rewardButton.setFillColor(0xFF008B8B);
        rewardButton.setCornerRadius(getWidth() * buttonScale * 0.2f);
        rewardButton.textPaint.setColor(0xFFE0FFFF);
        rewardButton.textPaint.setFakeBoldText(true);
        rewardButton.textPaint.setAntiAlias(true);

        // Takes the button's centre y and an x offset from the button's origin, so the icon moves
        // with the button.
        playButtonSprite = new LabelShape(
                BitmapFactory.decodeResource(getResources(), R.drawable.play_button),
                getHeight() * 0.20f, getHeight()* 0.20f,
                getWidth() * 0.5f - rewardButton.origin.x * 0.5f + getWidth() * 0.12f,
                rewardButton.center.y);

        // Sits to the right of the play icon by 1.2 times its origin.x, at the same y.
        coinText = new TextLabel(
                new Vec2(playButtonSprite.center.x + playButtonSprite.origin.x *1.2f,
                        playButtonSprite.center.y),
            playButtonSprite.size.y * playButtonSprite.fitScale.y * 0.6f);

        coinSprite = new LabelShape(
                BitmapFactory.decodeResource(getResources(), R.drawable.coin1),
                getHeight() * 0.20f,
                getHeight() * 0.20f,
                getWidth() * 0.5f - rewardButton.origin.x * 0.5f + getWidth() * 0.55f,
                rewardButton.center.y);

        // Looks up a drawable named "b" followed by SharedViewState.maxCount, for example "b3" for
        // 3; getIdentifier returns 0 when no such drawable exists.
        int hornImageId = getContext().getResources().getIdentifier(
                "b" + SharedViewState.maxCount,"drawable",
                getContext().getPackageName());

        hornSprite = new LabelShape(
                BitmapFactory.decodeResource(getResources(),
                hornImageId),
                getHeight() * 0.27f,
                getHeight() * 0.27f,
                getWidth() * 0.5f ,
                getHeight() * 0.42f);

        footerBar = new LabelShape(getHeight() * 0.375f, getHeight()*0.45f,
                getWidth() * 0.5f, getHeight()*0.35f);
        footerBar.setFillColor(0xFFDC143C);


        coinText.setColor(0xffffff00);
        textOffset = getHeight() * 0.1f;
    }


    public interface RewardListener {}

    public void setListener(RewardListener listener)
    {
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        moreCoinsText.draw(canvas);
        watchVideoText.draw(canvas);
        rewardButton.drawRoundRect(canvas);
        coinSprite.drawBitmap(canvas, 0, 0);
        playButtonSprite.drawBitmap(canvas, 0, 0);
        // The label text is fixed and is set again on each draw.
        coinText.setText("+400");
        coinText.draw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        // Shapes are built only for a nonzero size. Layout runs before the first draw, so onDraw
        // finds them built.
        if (width > 0 && height > 0) initSprites();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        touchX = event.getX();
        touchY = event.getY();

        // Masking the action drops the pointer index bits, so only the down phase of a gesture is
        // tested.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
        {
            if (rewardButton.containsPoint(touchX,touchY))
            {
                // Casting the context requires this view to be hosted in an Activity.
                BuyActivity.watchVideoRequested = true;
                ((Activity) getContext()).finish();
            }
        }

        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }
}
