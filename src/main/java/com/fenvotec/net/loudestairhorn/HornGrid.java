/*
 * Builds and runs the horn picker grid. The constructor raises a stored launch counter and decodes
 * a downsampled bitmap for each horn drawable named b1, b2 and so on. It wraps those bitmaps as
 * GridItems and binds them to the activity's GridView through GridAdapter. Each getView call first
 * polls the NativeAdManager and may append or drop one ad tile after the horn tiles. Clicks on
 * horn tiles open HornActivity or BuyActivity depending on availability, and clicks past the horns
 * open the ad link.
 */
package com.fenvotec.net.loudestairhorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.main.OverlayImageView;
import app.main.SharedViewState;

import widget.AdClickHandler;
import widget.PrefsStore;

import overlay.NativeAdManager;
import overlay.PaintView;

import java.util.ArrayList;
import java.util.List;

public class HornGrid {

    Bitmap placeholderBitmap;
    GridView gridView;
    List<GridItem> gridItems;
    GridAdapter adapter;
    Activity activity;
    Context context;
    private int bitmapCount;
    private int cellSize;
    List<Bitmap> bitmaps;

    public class GridItem
    {
        Bitmap bitmap;
        int type;

        GridItem(Bitmap bitmap, int type)
        {
            this.bitmap=bitmap;
            this.type=type;
        }
    }


    NativeAdManager nativeAd;

    private int nativeAdCount;
    private int adLoadedCount=0;

    /**
     * cellSize is truncated to whole pixels for each square tile. The context is cast to Activity,
     * so any other kind of Context throws ClassCastException.
     */
    public HornGrid(Context context, float cellSize)
    {

        Log.e("grid","cellSize "+String.valueOf(cellSize));

        // Reads the stored counter and writes it back pre-incremented, so each construction raises
        // it by one; a stored 5 becomes 6, and nativeAdCount also holds 6.
        nativeAdCount = PrefsStore.getInt("nativeAd1");
        Log.e("GRID1", "NativeApp:"+nativeAdCount);
        PrefsStore.putInt("nativeAd1",++nativeAdCount);


        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),android.R.drawable.ic_lock_idle_lock);

        bitmaps=new ArrayList<Bitmap>();
        this.context =  context;

        for (int i=0;i<Airhorn.hornCount-1;i++)
            bitmaps.add(decodeSampledBitmap(context.getResources(), resourceIdFor(i)));
        bitmapCount = bitmaps.size();


        nativeAd = new NativeAdManager(context.getPackageName(),BitmapFactory.decodeResource(context.getResources(),R.drawable.loadapp ));

        nativeAd.fetchConfig();


        // The app ad tile is shown until the stored counter reaches 1000
        if (nativeAdCount<1000) {
            context.getResources().getIdentifier("app1", "drawable", context.getPackageName());
            bitmaps.add(nativeAd.mergedBitmap);
            Log.e("grid","app1AdBitmapLoaded");
            adLoadedCount++;
        }

        loadGridItems();

        adapter = new GridAdapter(context,gridItems);

        // activity and cellSize must be set before setupGrid, which finds the GridView through
        // activity and attaches the adapter whose getView reads cellSize.
        this.activity = (Activity)context;
        this.cellSize = (int) cellSize;
        setupGrid();

    }

    /**
     * inJustDecodeBounds is false, so real pixels are decoded, and the sample size above 1 makes a
     * smaller bitmap than the full drawable.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Maps a zero-based index to a drawable name one higher, for example 0 to "b1" and 4 to "b5";
     * getIdentifier returns 0 when no drawable has that name.
     */
    private int resourceIdFor(int index)
    {
        Resources resources = context.getResources();
        String drawableName = "b" + (index + 1);
        return resources.getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * Creates one type-0 tile per horn for indices 0 to hornCount-1, forming the fixed head of the
     * list; ad tiles are appended later with type 1.
     */
    private void loadGridItems()
    {
        gridItems = new ArrayList<>();
        for (int i=0;i<Airhorn.hornCount;i++)
            gridItems.add(new GridItem(decodeSampledBitmap(context.getResources(), resourceIdFor(i)),0));

    }

    /**
     * items is the same list object as gridItems, so a change made through either name changes
     * what the grid shows.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private List<GridItem> items;

        public GridAdapter(Context context, List<GridItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * After polling the manager, a freshly loaded ad replaces any existing ad tile at the end,
         * which keeps the list at hornCount or hornCount+1 entries. For example, with 4 horns and
         * 5 items, a new ad removes item 4 and appends a new item 4. If the manager reports
         * loading again, the ad tile is removed.
         */
        private void refreshAd() {


            nativeAd.refresh();
            if  (nativeAd.isAdLoaded() && nativeAd.consumeNewAd()) {
                if (items.size() > Airhorn.hornCount)
                    items.remove(items.size() - 1);

                // This append goes to the list that getCount reads, because gridItems and items
                // are the same object.
                gridItems.add(new GridItem(nativeAd.getAdBitmap(),1));
                adapter.notifyDataSetChanged();
            }



            if (items.size() > Airhorn.hornCount && nativeAd.isLoading()) {
                items.remove(items.size() - 1);
                adapter.notifyDataSetChanged();
            }


        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Runs on every bind, so the list size can change while the grid lays out: a bind of
            // the ad tile that refreshAd has just dropped gets no bitmap.
            refreshAd();
            Bitmap bitmap = position < items.size() ? items.get(position).bitmap : null;

            if (position!=Airhorn.hornCount-1 && convertView instanceof PaintView) {
            }

            OverlayImageView imageView;
            View view = convertView;
            // A new view is built only when no recycled one is offered, and it gets a square
            // cellSize layout. The lock icon bitmap is passed to it alongside the tile bitmap.
            if (view == null) {
                imageView = new OverlayImageView(context,bitmap,placeholderBitmap,Airhorn.getHorn(position).isAvailable());
                imageView.setBackgroundResource(android.R.drawable.editbox_background);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));

            } else {
                // Recycled views can only be OverlayImageViews because this adapter creates no
                // other type. The bitmap and availability are rebound for the new position, and
                // any exception is logged instead of failing the bind.
                imageView = (OverlayImageView) convertView;
                try {
                    imageView.setImageBitmap(bitmap);
                    imageView.setAvailable(Airhorn.getHorn(position).isAvailable());

                } catch (Exception e) {
                    Log.e("GRID","bitmap error");
                }

            }


            return imageView;
        }
    }

    private void setupGrid()
    {
        // With no horns, the grid is left unbound and gridView stays unassigned.
        if (Airhorn.hornCount>0) {
            gridView = activity.findViewById(R.id.gridView);

            gridView.setAdapter(adapter);


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    Intent intent;

                    // The position is recomputed from the clicked view; indices below hornCount
                    // are horns, and higher indices are the ad tile.
                    final int item = gridView.getPositionForView(v);

                    Airhorn.selectHorn(item);
                    if (item<Airhorn.hornCount) {

                        if (Airhorn.getHorn(position).isAvailable()) {
                            // The chosen horn index reaches HornActivity through static fields on
                            // SharedViewState, not through Intent extras.
                            SharedViewState.enabled = true;
                            SharedViewState.count = item;
                            intent = new Intent(context, HornActivity.class);

                        }
                        else {

                            gridView.invalidateViews();
                            // The tapped position is handed to BuyActivity through
                            // SharedViewState.maxCount.
                            SharedViewState.maxCount = position;
                            intent = new Intent(context, BuyActivity.class);
                        }
                    }
                    else {
                        // Tiles past the horns belong to the native ad

                        nativeAd.requestRefresh();
                        nativeAd.refresh();

                        AdClickHandler.openLink(nativeAd.getCurrentLink(), context);

                        // Resets the counter that the constructor reads to 11, so the ad tile
                        // keeps appearing on later launches until the count climbs past 1000
                        // again.
                        PrefsStore.putInt("nativeAd1",11);
                        // The early return is required: intent is assigned only on the horn
                        // branches, so this path cannot reach startActivity.
                        return;


                    }

                    context.startActivity(intent);

                }
            });
        }
    }

    /**
     * notifyDataSetChanged followed by invalidateViews redraws the visible tiles with current
     * availability. This needs gridView, which setupGrid assigns.
     */
    public void refresh()
    {
        adapter.notifyDataSetChanged();
        gridView.invalidateViews();
    }

    public void setGridBackground(int color)
    {
        gridView.setBackgroundColor(color);
    }
}
