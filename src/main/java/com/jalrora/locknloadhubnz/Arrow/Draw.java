/*
 * Draws arrows and text labels over a photo and saves the result. A DrawView is added to
 * main_frame for the arrows, and the photo named by the "imagepath" extra is decoded into
 * imageView1. Typed labels become draggable blue TextViews in the frame layout, rotated to match
 * the last arrow. Static fields here and DrawView's static paths and angle are shared between the
 * two classes and outlive one instance, so cancel and save reset them. Saving runs ScreenTask,
 * which snapshots main_lay on the UI thread and stores it off the UI thread via getScreen. It then
 * opens AddRecords with the job extras and closes this screen.
 */
package com.jalrora.locknloadhubnz.Arrow;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.AddRecords;
import com.jalrora.locknloadhubnz.DTO.RecordsImageDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Draw extends MyPrefrences {
    /**
     * Static, so the decoded photo from an earlier instance can be recycled when a new instance is
     * created.
     */
    static Bitmap bitmap;
    public static int icon = 0;
    String imagepath = "";
    String str_jobId = "";
    String str_jobnots = "";
    String str_jobAudio = "";
    String str_jobName = "";
    int count = 0;
    /**
     * Initialised with this activity and used to build the label TextViews.
     */
    Context context = this;
    /**
     * Diagonal of the display in inches, computed in onCreate; above 7, labels use text size 25,
     * otherwise 15.
     */
    double screenInches = 0;
    /**
     * Text-entry row; static so DrawView can show it each time an arrow is finished.
     */
    public static LinearLayout linearLayout;

    Intent intent;
    ImageView imageView_upper;
    ImageView imageView_inner;
    RelativeLayout relativeLayout, rl1;
    /**
     * Labels added by the save-text button, newest last; undo removes them from the end.
     */
    public static ArrayList<TextView> list2;
    FrameLayout frm_layout, frm_layout1;
    EditText et_text;
    float x, y;
    Bitmap snapshot;
    public static TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the content view is set, but only attached to main_frame after the layout
        // is inflated below.
        DrawView drawView = new DrawView(this);
        setContentView(R.layout.activity_draw_view);
        initHeadernew();

        frm_layout = (FrameLayout) findViewById(R.id.main_frame);
        rl1 = (RelativeLayout) findViewById(R.id.frame);
        relativeLayout = (RelativeLayout) findViewById(R.id.main_lay);
        linearLayout = (LinearLayout) findViewById(R.id.ll_edittext);
        // Hidden until an arrow is completed; DrawView.onTouch makes it visible on ACTION_UP.
        linearLayout.setVisibility(View.GONE);
        list2 = new ArrayList<>();
        Log.e("list2", "----" + list2.size());

        frm_layout.addView(drawView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dens = dm.densityDpi;
        // Width and height in inches, then the diagonal: 1080 by 1920 pixels at 480 dpi gives 2.25
        // and 4.0 inches and a diagonal of about 4.59, so labels get size 15.
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        screenInches = Math.sqrt(x + y); // Screen size


        // The job extras are only carried forward to AddRecords when saving; imagepath is used to
        // load the photo below.
        intent = getIntent();
        if (intent != null) {
            imagepath = intent.getStringExtra("imagepath");
            str_jobId = intent.getStringExtra("str_jobId");
            str_jobnots = intent.getStringExtra("str_jobNots");
            str_jobAudio = intent.getStringExtra("str_jobAudio");
            str_jobName = intent.getStringExtra("str_jobName");
        }


        Button btn_undo = (Button) findViewById(R.id.button_undo);
        Button btn_cancel = (Button) findViewById(R.id.button_cancel);
        Button btn_savetext = (Button) findViewById(R.id.button_savetext);
        et_text = (EditText) findViewById(R.id.et_text);
        imageView_upper = (ImageView) findViewById(R.id.imageView2);
        imageView_inner = (ImageView) findViewById(R.id.imageView1);

        btn_savetext.setOnClickListener(
                new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        // Each press creates a new label even when the field is empty. The label
                        // is centred in the frame layout at size 12, and only non-empty text gets
                        // the larger size chosen by screenInches.
                        String str = et_text.getText().toString();
                        textView = new TextView(context);
                        list2.add(textView);
                        Log.e("list2", "----" + list2.size());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        list2.get(list2.size() - 1).setLayoutParams(params);
                        list2.get(list2.size() - 1).setTextSize(12);
                        if (!str.equals("")) {
                            list2.get(list2.size() - 1).setText(str);
                            if (screenInches > 7)
                                list2.get(list2.size() - 1).setTextSize(25);
                            else
                                list2.get(list2.size() - 1).setTextSize(15);
                        } else {
                            // An empty entry still yields a label, holding a single space.
                            list2.get(list2.size() - 1).setText(" ");
                        }

                        list2.get(list2.size() - 1).setTextColor(Color.BLUE);
                        list2.get(list2.size() - 1).setPadding(10, 10, 10, 10);
                        // DrawView.theta_radians holds degrees, the unit setRotation expects, so
                        // the label lines up with the most recently drawn arrow.
                        list2.get(list2.size() - 1).setRotation(DrawView.theta_radians);
                        rl1.addView(list2.get(list2.size() - 1));
                        et_text.setText("");

                        // Drag the label with the finger
                        textView.setOnTouchListener(new View.OnTouchListener() {

                            @SuppressLint("NewApi")
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Raw screen coordinates minus offsets: dividing the width by 1.7
                                // puts the finger about 59 percent across the label. Dividing the
                                // height by .25 multiplies it by four, so a 40 px tall label has
                                // its top 160 px above the finger.
                                v.setX(event.getRawX() - v.getWidth() / 1.7f);
                                v.setY(event.getRawY() - v.getHeight() / .25f);
                                return true;
                            }
                        });
                        // Hides the entry row again until the next arrow is finished.
                        linearLayout.setVisibility(View.GONE);
                    }
                });


        // Frees the photo held by the static field from an earlier instance before decoding a new
        // one.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }

        try {
            Log.v("onActivityResult", "imagepath=" + imagepath);
            // decodeFile returns null on any failure, in which case the view is given no image.
            bitmap = decodeFile(new File(imagepath), 720, 720);
            imageView_inner.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }


        btn_undo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo pops the last arrow from DrawView and the last label together. The
                        // label's text is blanked and it is dropped from list2, while the TextView
                        // itself stays in rl1.
                        linearLayout.setVisibility(View.GONE);
                        drawView.onClickUndo();
                        if (list2.size() > 0) {
                            list2.get(list2.size() - 1).setText("");
                            list2.remove(list2.size() - 1);
                            Log.e("list2", "----" + list2.size());
                        }

                    }
                }
        );

        Button btn_redo = (Button) findViewById(R.id.button2);

        btn_redo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the flag on AddRecords before the snapshot task starts; the task
                        // then saves and moves on.
                        AddRecords.flag = 1;
                        new Draw.ScreenTask().execute();
                    }
                }
        );


        btn_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static arrow and label lists survive finish(), so they are replaced
                        // here to leave the next drawing screen empty.
                        DrawView.paths = new ArrayList<>();
                        list2 = new ArrayList<>();
                        finish();
                    }
                }
        );


    }

    /**
     * Runs in three steps: onPreExecute copies the screen on the UI thread, doInBackground stores
     * it through getScreen, and onPostExecute opens AddRecords and finishes this activity.
     */
    public class ScreenTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Failures are only logged, so AddRecords still opens even if no image was added.
                // An image that could not be saved is not added, and a message says so.
                getScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache of main_lay holds the photo, arrows and labels as displayed. It is
            // copied to an immutable ARGB_8888 bitmap before the cache is switched off, so
            // snapshot stays usable in the background step. A null cache leaves snapshot null.
            relativeLayout.setDrawingCacheEnabled(true);
            Bitmap cache = relativeLayout.getDrawingCache();
            snapshot = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
            relativeLayout.setDrawingCacheEnabled(false);
            progressDialog = ProgressDialog.show(Draw.this, "", "Please wait..");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The toast appears when getScreen produced an empty path, but AddRecords is
                // opened either way with the job id, notes, audio and name from the incoming
                // extras.
                progressDialog.dismiss();
                if (imagepath.equals(""))
                    toastMessage(Draw.this, getString(R.string.camera_capture_error));

                final Intent intent = new Intent(Draw.this, AddRecords.class);
                intent.putExtra("JobId", str_jobId);
                intent.putExtra("str_desc", str_jobnots);
                intent.putExtra("str_audio", str_jobAudio);
                intent.putExtra("job_name", str_jobName);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty override: the back key does nothing, so the screen is left only through cancel or the
     * save button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Runs on the background thread from ScreenTask.
     */
    @SuppressLint("SdCardPath")
    private void getScreen() {

        imageView_upper = (ImageView) findViewById(R.id.imageView1);
        frm_layout = (FrameLayout) findViewById(R.id.main_frame);


        // The snapshot of relativeLayout, with the photo, arrows and labels together, is taken on
        // the UI thread before this runs.
        imagepath = getFilePath(snapshot);

        Log.v("onActivityResult", "imagepath=" + imagepath);
        // Only a non-empty path is recorded, with AddRecords' current latitude and longitude
        // turned into strings.
        if (!imagepath.equals(""))
            AddRecords.image_list.add(new RecordsImageDTO(imagepath, AddRecords.latitude + "", AddRecords.longitude + ""));
        Log.v("AddRecords.image_list", "AddRecords.image_list=" + AddRecords.image_list.size());
        // Clears the arrows for the next drawing screen; list2 is not reset here.
        DrawView.paths = new ArrayList<>();

    }

    /***
     * @param f
     * @return bitmap for provided path
     */
    public static Bitmap decodeFile(File f, int REQUIRED_WIDTH, int REQUIRED_HEIGHT) {
        // Decodes in two passes: the first reads only the image size, and the second decodes with
        // a power-of-two inSampleSize. The result is then rotated to the EXIF orientation. Any
        // exception or OutOfMemoryError is printed and null is returned, including when the file
        // cannot be opened or decoded.
        try {
            Bitmap correctBmp = null;
            Matrix mat = new Matrix();

            ExifInterface exif = new ExifInterface(f.getPath());
            // A missing tag reads as 1, normal orientation; any value other than the three
            // rotations, mirrored ones included, gives angle 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int angle = 0;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
            Log.i("================path & orientation & angle", f.getPath() + " & " + orientation + " & " + angle);
            mat.postRotate(angle);

            // decode only the bounds to get width and height
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(fis, null, o);
            } finally {
                fis.close();
            }

            //get original image sizes
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;

            //Find the correct scale value. It should be the power of 2.
            int scale = 1;
            Log.i("W*H Before.....................", scale + " " + width_tmp + "*" + height_tmp);
            // For landscape sources the two limits are swapped, so the height limit is compared
            // with the longer side; with the 720 by 720 call from onCreate this changes nothing.
            if (width_tmp > height_tmp) {
                final int REQUIRED_SIZE = REQUIRED_HEIGHT;
                REQUIRED_HEIGHT = REQUIRED_WIDTH;
                REQUIRED_WIDTH = REQUIRED_SIZE;
            }
            // Halves until one more halving would put both sides under their limits, so at least
            // one side stays at or above its limit. Example: 4000 by 3000 with 720 limits goes to
            // 2000 by 1500 (scale 2), then 1000 by 750 (scale 4). It stops there because 500 and
            // 375 are both under 720.
            while (true) {
                if (width_tmp / 2 < REQUIRED_WIDTH && height_tmp / 2 < REQUIRED_HEIGHT) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            Log.i("W*H After.....................", scale + " " + width_tmp + "*" + height_tmp);
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            o2.inPurgeable = true;
            // The stream was closed after the bounds pass, so the file is opened again for the
            // real decode.
            fis = new FileInputStream(f);
            try {
                correctBmp = BitmapFactory.decodeStream(fis, null, o2);
            } finally {
                fis.close();
            }
            // Builds a rotated, filtered copy using the matrix; angle 0 gives an identity matrix
            // and an unrotated copy.
            correctBmp = Bitmap.createBitmap(correctBmp, 0, 0,
                    correctBmp.getWidth(), correctBmp.getHeight(), mat, true);

            return correctBmp;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
