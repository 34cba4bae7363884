/*
 * Feeds station icons into the grid. Each cell inflates grid_item_layout and shows the station's
 * icon scaled to R.integer.grid_width. Icons whose names start with "ico" are decoded
 * synchronously from the app's assets. Any other icon string is treated as a URL and fetched by an
 * ImageLoadTask, which downloads in the background and sets the bitmap on the UI thread. The
 * adapter holds the caller's list and reports its size, so positions match the indexes used by the
 * activity's click listener.
 */
package com.norlator.thailandtv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class StationGridAdapter extends BaseAdapter {

    private ArrayList<Station> stations;
    private Context context;

    public StationGridAdapter(ArrayList<Station> stations, Context context) {

        this.stations = stations;
        this.context = context;

    }


    /**
     * Scales the bitmap so its longer side equals gridWidth and keeps the aspect ratio using
     * integer division. With gridWidth 150, 200x100 becomes 150x75 and 100x200 becomes 75x150. A
     * square 80x80 takes the else branch and becomes 150x150, so small images are scaled up too.
     */
    public Bitmap scaleToGrid(Bitmap b) {
        int w = b.getWidth();
        int h = b.getHeight();
        int gridWidth = context.getResources().getInteger(R.integer.grid_width);

        int nW = 0;
        int nH = 0;
        if (w > h) {
            nW = gridWidth;
            nH = h * gridWidth / w;
        }
        else  {
            nW = w * gridWidth / h;
            nH = gridWidth;
        }
        return Bitmap.createScaledBitmap(b, nW, nH, false);
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    /**
     * Items and ids are not exposed; callers index the station list by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Each call inflates a new item view. An exception from opening, decoding or scaling an icon
     * is logged, and the cell is returned without an image.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView = inflater.inflate(R.layout.grid_item_layout, parent, false);


        ImageView imageView = gridView.findViewById(R.id.imageViewGrid);

        Station station = stations.get(position);

        try {
            Bitmap bmp;

            // Icons starting with "ico" are bundled assets, others are downloaded
            if (station.getIcon().startsWith("ico")) {

                InputStream in = context.getAssets().open(station.getIcon());
                bmp = BitmapFactory.decodeStream(in);
                in.close();
                Bitmap bmpFitted = scaleToGrid(bmp);

                // The unscaled source is recycled once a scaled copy exists; only bmpFitted is
                // displayed, and it is the source itself when the size already fits.
                if (bmpFitted != bmp) {
                    bmp.recycle();
                }
                imageView.setImageBitmap(bmpFitted);
            } else {
                new ImageLoadTask(imageView, position).execute(station.getIcon());
            }

        } catch (Exception e) {

            Log.e("test", e.toString());
        }

        return gridView;
    }

    /**
     * Downloads in doInBackground on a worker thread, then scales and shows the result in
     * onPostExecute on the UI thread.
     */
    class ImageLoadTask extends AsyncTask<String,Void, Bitmap> {
        ImageView imageView;
        int position;

        public ImageLoadTask(ImageView imageView, int i)
        {
            this.imageView = imageView;
            position = i;
        }

        /**
         * Only the first URL is used; any failure to open or decode returns null.
         */
        protected Bitmap downloadBitmap(String... urls)
        {
            String urlDisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urlDisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mIcon11;
        }


        protected void showBitmap(Bitmap bmp)
        {
            // A null download leaves the cell empty.
            if (bmp == null) {
                return;
            }
            Bitmap bmpFitted = scaleToGrid(bmp);

            this.imageView.setImageBitmap(bmpFitted);
            // Recycles the full-size download only when scaling produced a new bitmap.
            if (bmpFitted != bmp) {
                bmp.recycle();
            }
        }

        @Override
        protected Bitmap doInBackground(String... urls) {

            return downloadBitmap(urls);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            showBitmap(result);

        }
    }
}
