/*
 * Hosts the app's screen. On first creation it places a home fragment and an ad fragment into two
 * containers, installs the toolbar as the action bar, and inflates a menu whose share item calls
 * shareImage. Sharing reads the current page from DesignFragment.viewPager and stores it in the
 * static selectedPosition. getRingBitmap then decodes the matching bundled ring drawable, which is
 * written as a JPEG under external storage and handed to a share chooser by URI. Because
 * selectedPosition is static, getRingBitmap's result depends on whichever call last set it.
 */
package com.talbevan.weddingrings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance and outlives activity recreation.
     * getRingBitmap maps 0 to 41 onto ring drawables, and any other value takes its default case.
     */
    public static int selectedPosition = 0;
    public static boolean adsEnabled = true;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     * setSupportActionBar must come first so that getSupportActionBar returns the bar backed by
     * this toolbar.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hide the action bar title
        getSupportActionBar().setTitle(null);
    }

    public void shareImage() {
        // Nothing to share until a category has created DesignFragment.viewPager.
        if (DesignFragment.viewPager == null) {
            return;
        }
        // This overwrites the shared selectedPosition, which getRingBitmap reads next.
        selectedPosition = DesignFragment.viewPager.getCurrentItem();
        Bitmap bitmap = getRingBitmap();
        // Absolute path of a Designs folder directly under the external storage root; File accepts
        // the trailing slash.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Designs/";
        File myDir = new File(root);
        // Creates the folder and any missing parents; if it already exists nothing changes.
        myDir.mkdirs();
        // With a fixed name, each share overwrites the previous image instead of adding files.
        String fname = "shared_design.jpeg";
        File file = new File(myDir, fname);
        // Try-with-resources closes the stream on every path, including the early returns in both
        // catch blocks.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top of the 0 to 100 JPEG scale, which favours fidelity over file
            // size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sharing Problem", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Sharing Problem", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a written file is shared; after either failure above nothing is sent.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // Uri.fromFile gives a file-scheme URI, so the receiving app opens the JPEG by its path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.putExtra(Intent.EXTRA_TEXT, "Image");
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Decodes a new bitmap from the bundled drawable on each call, with nothing cached.
     */
    public Bitmap getRingBitmap() {
        Bitmap bitmap;
        // Each case maps position n to weddingring(n+1). For example, selectedPosition 5 decodes
        // weddingring6, and 41 decodes weddingring42.
        switch (selectedPosition) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring1);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring2);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring3);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring4);
                break;
            case 4:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring5);
                break;
            case 5:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring6);
                break;
            case 6:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring7);
                break;
            case 7:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring8);
                break;
            case 8:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring9);
                break;
            case 9:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring10);
                break;
            case 10:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring11);
                break;
            case 11:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring12);
                break;
            case 12:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring13);
                break;
            case 13:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring14);
                break;
            case 14:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring15);
                break;
            case 15:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring16);
                break;
            case 16:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring17);
                break;
            case 17:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring18);
                break;
            case 18:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring19);
                break;
            case 19:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring20);
                break;
            case 20:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring21);
                break;
            case 21:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring22);
                break;
            case 22:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring23);
                break;
            case 23:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring24);
                break;
            case 24:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring25);
                break;
            case 25:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring26);
                break;
            case 26:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring27);
                break;
            case 27:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring28);
                break;
            case 28:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring29);
                break;
            case 29:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring30);
                break;
            case 30:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring31);
                break;
            case 31:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring32);
                break;
            case 32:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring33);
                break;
            case 33:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring34);
                break;
            case 34:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring35);
                break;
            case 35:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring36);
                break;
            case 36:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring37);
                break;
            case 37:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring38);
                break;
            case 38:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring39);
                break;
            case 39:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring40);
                break;
            case 40:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring41);
                break;
            case 41:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring42);
                break;
            // Any position outside 0 to 41, such as 42 or -1, decodes weddingring41, the same
            // image as case 40.
            default:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weddingring41);
                break;
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Pop the fragment back stack before leaving the activity
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores both fragments itself, so adding them again would put duplicates in the
        // containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
            // This is a separate transaction from the home fragment's, and each commit runs
            // asynchronously. Neither is added to the back stack, so onBackPressed does not pop
            // them.
            getSupportFragmentManager().beginTransaction().add(R.id.ad_container2, new AdFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item gets handling of its own; every item, including share, still reaches
        // the superclass call below.
        if (item.getItemId() == R.id.action_share) {
            shareImage();
        }
        // The superclass result is returned even after a share, rather than true.
        return super.onOptionsItemSelected(item);
    }
}
