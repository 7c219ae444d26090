/*
 * Rotates an overlay image chosen by weight from a remotely fetched list of apps. The host calls
 * refresh periodically. Until a config is loaded, refresh goes through fetchConfig, which after a
 * 20-second delay starts ConfigFetchTask; the task's result fills appLinks and weights and forces
 * another refresh. Once a config is loaded, each refresh past the interval picks an app with
 * chooseAd and starts ImageFetchTask, whose image is merged with adBitmap into mergedBitmap. The
 * host polls consumeNewAd or isAdLoaded and reads getAdBitmap and getCurrentLink; the AsyncTask
 * callbacks update the shared fields on the main thread.
 */
package overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdManager {
    private boolean configLoaded;
    private boolean started;
    private String currentLink;
    /**
     * Sets forceRefresh so the next refresh call acts at once, however little time has passed
     * since lastLoad.
     */
    public void markForceRefresh(int timeOut){
        forceRefresh=true;
    }
    /**
     * Link of the app whose image getAdBitmap last returned; it stays null until getAdBitmap is
     * first called.
     */
    public String getCurrentLink()
    {
        return currentLink;
    }
    /**
     * True until the first fetchConfig call, which uses it to record startTime exactly once.
     */
    private boolean firstCall;

    private void chooseAd()
    {
        // Draws a target uniformly in [0, total weight) and maps it to an app through the running
        // sums, so each app is picked with probability weight divided by total.
        int index=findIndex(random.nextFloat()*sumWeights(weights),weights);
        chosenIndex=index;
        Log.e("mmg","Current choosed Ad: "+chosenIndex);
    }

    // index of the first entry whose running weight total reaches target, 0 if none does
    private int findIndex(float target, float[] _weights)
    {
        float total=0;

        for(int index=0;index<_weights.length;index++)
        {
            total+= _weights[index];
            // For example, weights [1, 3, 2] and target 2.5 give running totals of 1 and then 4,
            // so index 1 is returned.
            if(total>=target)
            {
                return index;
            }
        }

        return 0;

    }
    private float sumWeights(float[] _weights)
    {
        float total=0;
        int index=0;
        while(index<_weights.length)
        {
            total+=_weights[index];
            index+=1;
        }
        return total;
    }

    Random random ;

    /**
     * Takes the current merged image, records the link at chosenIndex as currentLink and clears
     * newAdPending. It needs appLinks to hold chosenIndex, so it only works after a config with
     * apps has loaded.
     */
    public Bitmap getAdBitmap()
    {
       currentLink=appLinks.get(chosenIndex);
        newAdPending = false;
        return mergedBitmap;
    }
    private int appCount;

    /** Relative weight of each app, read from the config's "pr" array; an app is chosen
     *  with a probability proportional to its weight. */
    private float[] weights;
    /**
     * Name inserted into the config URL; it selects which JSON config is fetched.
     */
    private String configKey;
    /**
     * Index into appLinks and weights of the ad being shown or loaded. chooseAd sets it, and
     * ImageFetchTask resets it to the app whose image actually arrived.
     */
    private int chosenIndex;
    private List<String> appLinks;
    /**
     * When true, the next refresh runs even if the interval has not passed. The constructor sets
     * it so the first refresh call proceeds at once.
     */
    private boolean forceRefresh;

    /**
     * Starts with no config and no ad. lastLoad is set to now, but forceRefresh lets the first
     * refresh bypass the interval.
     */
    public NativeAdManager(String _config,Bitmap _adBitmap){
        adBitmap=_adBitmap;
        lastLoad=System.currentTimeMillis();
        started=false;
        adLoaded=false;
        appLinks=new ArrayList<>();
        random=new Random();
        configLoaded=false;
        forceRefresh=true;
        firstCall=true;
        configKey=_config;

    }

    /**
     * Overlay drawn over every downloaded image in composeBitmap, scaled to that image's size.
     */
    public Bitmap adBitmap;
    /**
     * Latest downloaded image with adBitmap drawn over it; it is null until an image loads.
     */
    public Bitmap mergedBitmap;


    /**
     * Returns null for null input. Otherwise it draws adBitmap onto a mutable ARGB_8888 copy and
     * leaves mainBitmap untouched.
     */
    public Bitmap composeBitmap(Bitmap mainBitmap){
        if(mainBitmap==null)
        {
            return mainBitmap;
        }
        Bitmap result=mainBitmap.copy(Bitmap.Config.ARGB_8888,true);
        Canvas canvas=new Canvas(result);

        Matrix matrix=new Matrix();
        // Stretches adBitmap to cover the copy exactly: a 400x200 image with a 100x50 overlay
        // gives a 4x scale on both axes. Each axis is scaled separately, so the overlay's aspect
        // ratio can change.
        matrix.setScale((float)result.getWidth()/adBitmap.getWidth(),(float)result.getHeight()/adBitmap.getHeight());


        canvas.drawBitmap(adBitmap,matrix,null);
        return result;
    }

    /**
     * Delays the config download. The first call stamps startTime and starts nothing; later calls
     * start a ConfigFetchTask only once 20000 ms have passed since that stamp. Every call that
     * passes the check starts a new task.
     */
    public void fetchConfig()
    {
        if(firstCall){
            firstCall=false;
            startTime=System.currentTimeMillis();
        }
        Log.e("mmg","deltaTime: "+(System.currentTimeMillis()-startTime));
        if((System.currentTimeMillis()-startTime)>=20000){
            new ConfigFetchTask().execute(configKey);
        }
    }


    private boolean adLoaded;

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isLoading(){
        return imageLoading;
    }
    /**
     * Reports a pending new ad once and clears the flag, so a polling caller acts on each ad a
     * single time; getAdBitmap clears the same flag.
     */
    public boolean consumeNewAd()
    {
        if(newAdPending)
        {
            newAdPending=false;
            return true;
        }

        return false;
    }

    /**
     * Raised when refresh starts a load and again when an image arrives; consumeNewAd and
     * getAdBitmap clear it.
     */
    private boolean newAdPending;
    private JSONObject config;
    /**
     * Time of the last refresh pass or successful image load; each of these restarts the refresh
     * interval.
     */
    private long lastLoad;
    /**
     * True while an ImageFetchTask is in its background step; isLoading reports it.
     */
    private boolean imageLoading;
    private long startTime;

    public void fetchImage(){
        new ImageFetchTask().execute(appLinks.get(chosenIndex));
    }
    /**
     * Seconds between refreshes: 5 while waiting for a config, raised to 30 once a config with
     * apps arrives.
     */
    private float refreshSeconds=5.0f;
    public void refresh(){
        // Runs at most once per refreshSeconds unless forceRefresh is set, and consumes that flag.
        // For example, with a 30 s interval, lastLoad 12 s ago and no force, the call does
        // nothing.
        if((System.currentTimeMillis()-lastLoad)>=1000*refreshSeconds||forceRefresh){
          Log.e("mmg","errorLoading: "+imageLoading);
            forceRefresh=false;
            lastLoad=System.currentTimeMillis();
          if(!configLoaded){
              fetchConfig();
          }else{
                // Acts only after a config with at least one app has loaded; otherwise the pass
                // only resets the timer.
                if(appCount>0){
                    // this loads the Ad
                    chooseAd();
                    fetchImage();
                    // adLoaded stays false until ImageFetchTask succeeds, while newAdPending is
                    // already raised here.
                    adLoaded=false;
                    newAdPending=true;


           }
        }
        }
    }
    public void requestRefresh(){
        forceRefresh=true;
    }



    /**
     * Downloads the JSON config named by configKey in the background and applies it on the main
     * thread.
     */
    class ConfigFetchTask extends AsyncTask<String,Void,JSONObject>{
        public ConfigFetchTask() {
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject myJSON=null;

            try {
                URL url = new URL("https://promo.example/instrcs/"+strings[0]+".json");
                Log.e("MMG", "Requested Native Ad: "+url);
                HttpURLConnection connection=(HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // A first connection is opened and its stream closed; readJson then opens its own
                // connection to read the body. Any exception along the way is logged and yields a
                // null config.
                connection.getInputStream().close();
                myJSON=readJson(url);

            }catch (Exception ex)
            {
                Log.e("mmg","error image loading"+ex.getMessage());
            }

            return myJSON;
        }



        @Override
        protected void onPostExecute(JSONObject loaded) {
            // A null config makes getJSONArray throw NullPointerException, which is caught. That
            // leaves appCount at 0 and configLoaded false, so later refreshes retry the download.
            config=loaded;
            Log.e("mmg","JSONObject is Loaded");
            appCount=0;

            try {
                appCount= config.getJSONArray("apps").length();
                // Only a non-empty apps array marks the config as loaded, forces the refresh at
                // the end of this method to act at once, and lengthens the interval to 30 s.
                if(appCount>0){
                    // config is loaded successfully
                    configLoaded=true;
                    markForceRefresh(1212);
                    refreshSeconds=30;

                }

                Log.e("mmg","Apps number is :"+appCount);

                // Entry i of "apps" gets entry i of "pr" as its weight, read as an integer. A "pr"
                // array shorter than "apps" throws JSONException mid-loop; it is caught below, and
                // the remaining weights stay 0.
                weights=new float[appCount];
                for(int i=0;i<appCount;++i){
                    appLinks.add(config.getJSONArray("apps").getString(i));

                    int score=config.getJSONArray("pr").getInt(i);

                    weights[i]=score;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }catch(NullPointerException ex){
                // do nothing if no JSON Object

            }
            // Runs on every outcome. After a successful load, forceRefresh is set, so this call
            // immediately chooses an app and starts its image download.
            refresh();
        }

        /**
         * Reads the URL body into a string, unwrapping gzip when the Content-Encoding header says
         * gzip, and parses it as a JSON object; a parse failure returns null.
         */
        public JSONObject readJson(URL url){
            BufferedReader reader;
            StringBuilder builder=null;


            try{

                URLConnection conn=url.openConnection();
                if(conn.getHeaderField("Content-Encoding") !=null && conn.getHeaderField("Content-Encoding").equals("gzip")){
                    Log.e("jsonFetch ","reading data from URL as GZIP Stream");
                    reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(conn.getInputStream())));
                }else{
                    Log.e("jsonFetch ","reading data from URL as InputStream");
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                }
                String nextLine;
                builder = new StringBuilder();
                // Lines are joined without separators, which JSON parsing tolerates because line
                // breaks there are only whitespace.
                while ((nextLine = reader.readLine()) != null) {
                    // Build up your jsonString using a StringBuilder
                    builder.append(nextLine);
                }
                reader.close();
            }catch(IOException ex){
                Log.e("jsonFetch ","Exception while reading JSON from URL - {}"+ex.toString());
            }



            JSONObject jsonObject=null;
            try{
                if (builder != null) {
                    jsonObject=new JSONObject(builder.toString());
                }else{
                    Log.e("jsonFetch ","No JSON Found in given URL");
                    return new JSONObject("");
                }
            }catch(JSONException ex){
                ex.printStackTrace();
            }


            return jsonObject;

        }
    }
    /**
     * Downloads the PNG for one app link and, on success, publishes it merged with the overlay.
     */
    private class ImageFetchTask extends AsyncTask<String,Void,Bitmap> {
        // the app whose image this task fetches, so the link shown goes with that image
        private String link;

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Set on the background thread and cleared in onPostExecute.
            imageLoading=true;
            link=strings[0];
            Bitmap bitmap=null;
            try {
                URL url = new URL("https://promo.example/apps/"+strings[0]+".png");
                Log.e("MMG", "Requested Native Ad: "+url);
                HttpURLConnection connection=(HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input=connection.getInputStream();
                bitmap= BitmapFactory.decodeStream(input);
                input.close();
            }catch (Exception ex)
            {
                Log.e("mmg","error image loading"+ex.getMessage());
            }

            return bitmap;
        }



        @Override
        protected void onPostExecute(Bitmap loaded) {

            imageLoading=false;
            // A failed download leaves mergedBitmap and chosenIndex unchanged, so adLoaded stays
            // false from the refresh that started this task.
            if(loaded==null)
            {
                Log.e("MMg","Loaded image is NULL");
            }else{

                // Points chosenIndex back at this task's app, since a later chooseAd may have
                // moved it; indexOf picks the first match if a link appears twice.
                chosenIndex=appLinks.indexOf(link);
                // Restarts the refresh interval from the moment the image arrived, not from the
                // request.
                lastLoad=System.currentTimeMillis();
                mergedBitmap=  composeBitmap(loaded);

                adLoaded=true;
                newAdPending = true;
                Log.e("mmg","NativeAd is Loaded");

            }
        }
    }

}
