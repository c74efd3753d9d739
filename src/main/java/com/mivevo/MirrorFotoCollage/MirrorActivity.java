/*
 * Builds mirror collages from one photo. The image named by the launch intent is scaled to a
 * square, and four modes place a sliding half of it, or of an intermediate left-right mirror held
 * in backBitmap, next to a flipped copy in resultBitmap, which mirrorView shows. Mode buttons set
 * mode, the split rectangles and the flipped bitmap. The two seek bars then redraw under the
 * current mode, and the main bar's value is kept in a field that the other bar and the buttons
 * read. Stickers live in a static list handed to PhotoSortrView on resume, on pause and on each
 * addition. Save renders the user layout to a JPEG on external storage, and share sends the last
 * saved file, saving first if there is none.
 */
package com.mivevo.MirrorFotoCollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.ads.AdManager;
import com.multitouch.entity.ImageEntity;
import com.multitouch.entity.StickerEntity;
import com.multitouch.photosortr.PhotoSortrView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every drawing path here makes a new Canvas over resultBitmap or backBitmap, draws two halves
 * into it and then calls setImageBitmap on mirrorView again.
 */
public class MirrorActivity extends Activity {

	private Gallery stickerGallery, effectGallery;
	/**
	 * The photo scaled to a square of display width; the other bitmaps take their size from it.
	 */
	Bitmap sourceBitmap;
	ImageView mirrorView;
	/**
	 * Flipped copy used for the second half. It is a horizontal flip of sourceBitmap in mode one,
	 * a vertical flip in mode two and a vertical flip of backBitmap in mode three. In mode four it
	 * is left as the horizontal flip of sourceBitmap, and the result draw does not use it.
	 */
	Bitmap mirroredBitmap;
	/**
	 * Same size as sourceBitmap and drawn over in place on each redraw; it is the bitmap shown and
	 * the one passed to EffectTask.
	 */
	Bitmap resultBitmap;

	/**
	 * Pixel position where the destination is cut: width/2 for a left-right split, height/2 for a
	 * top-bottom split.
	 */
	int splitPoint;
	/**
	 * Destination rectangles for the first and the mirrored half, reassigned by each mode switch
	 * and by the seekBar34 listener before any draw that uses them.
	 */
	Rect firstHalfRect;
	Rect secondHalfRect;
	/**
	 * Last value of the main seek bar, written at the end of its listener; the seekBar34 listener
	 * reads it as the vertical offset, and buttons three and four reset it to 0.
	 */
	int progress = 0;

	/**
	 * Static, so the sticker list outlives this activity instance when it is recreated. A new
	 * editor, started without saved state, clears it in onCreate.
	 */
	public static ArrayList<StickerEntity> stickers = new ArrayList<StickerEntity>();

	/**
	 * Mode one is the left-right mirror and two the top-bottom one. Three is the left-right mirror
	 * in backBitmap mirrored again top-bottom. Four is that same backBitmap with its halves
	 * shifted but not flipped.
	 */
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;
	int mode = modeOne;

	/**
	 * Intermediate left-right mirror filled in modes three and four; it must be drawn before
	 * mirroredBitmap is flipped from it or the result is drawn from it.
	 */
	Bitmap backBitmap = null;
	/**
	 * File URI of the last successful save; share reuses it and saves again only while it is null.
	 */
	Uri savedUri = null;
	private PhotoSortrView photoSorter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mirror);
		if (savedInstanceState == null) {
			stickers.clear();
		}

		AdManager adManager = new AdManager(MirrorActivity.this);
		adManager.loadInterstitialAd();
		photoSorter = findViewById(R.id.photoSorter);
		stickerGallery = findViewById(R.id.galleryStickers);
		// Sticker taps go to StickerClickListener, which receives this activity.
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(new StickerClickListener(MirrorActivity.this));

		effectGallery = findViewById(R.id.galleryEfffects);
		effectGallery.setAdapter(new EffectAdapter(MirrorActivity.this, BitmapFactory
				.decodeResource(getResources(), R.drawable.effect_pic)));

		mirrorView = findViewById(R.id.mirrorView);
		Display display = this.getWindowManager().getDefaultDisplay();
		// Precondition: the launching intent carries a "path" extra naming a decodable image file,
		// since sourceBitmap and everything drawn later depend on it.
		Bitmap sourceImage = BitmapFactory.decodeFile(getIntent()
				.getExtras().getString("path"));

		// Both sides use the display width, so the working image is square whatever the photo's
		// shape; a 720-pixel-wide display gives 720x720. The vertical modes take their row step
		// from the width, which equals the height here.
		sourceBitmap = Bitmap.createScaledBitmap(sourceImage,
				display.getWidth(), display.getWidth(), false);
		// resultBitmap and backBitmap are mutable ARGB_8888 bitmaps of the source size, so Canvas
		// can draw into them and the half rectangles line up across all three.
		resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Config.ARGB_8888);
		backBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Config.ARGB_8888);

		// initMirrorHalves must run first, because drawMirror reads the rectangles and
		// mirroredBitmap it sets.
		initMirrorHalves();
		drawMirror(0);
		SeekBar seekBar = findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@SuppressLint("DrawAllocation")
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Redraws under whatever mode the last button set. Each branch rebuilds only the
				// two source rectangles and reuses the destination rectangles and flipped bitmap
				// from the mode switch.
				if (mode == modeOne) {
					drawMirror(progress);
				} else if (mode == modeTwo) {

					int offsetX = 0;
					// Top-bottom offsets with an integer step of width/2/100. For a 720x720 image
					// at progress 40, offsetA = 3*40 = 120 and offsetB = 360-120 = 240. The top
					// shows source rows 120 to 480, and the bottom shows flipped rows 240 to 600,
					// which are the same rows reversed.
					int offsetA = sourceBitmap.getWidth() / 2 / 100
							* progress;
					int offsetB = sourceBitmap.getHeight() / 2
							- sourceBitmap.getWidth() / 2 / 100 * progress;

					Rect source = new Rect(offsetX, offsetA,
							sourceBitmap.getWidth(), sourceBitmap.getHeight()
									/ 2 + offsetA);
					Rect source1 = new Rect(offsetX, offsetB,
							sourceBitmap.getWidth(), sourceBitmap.getHeight()
									/ 2 + offsetB);

					Canvas canvas = new Canvas(resultBitmap);
					canvas.drawBitmap(sourceBitmap, source, firstHalfRect,
							null);
					canvas.drawBitmap(mirroredBitmap, source1,
							secondHalfRect, null);

					mirrorView.setImageBitmap(resultBitmap);

				} else if (mode == modeThree) {

					int offsetX = 0;
					// Same offsets as mode two but taken from backBitmap, whose vertical flip sits
					// in mirroredBitmap, so the left-right mirror is mirrored again top-bottom.
					int offsetA = backBitmap.getWidth() / 2 / 100 * progress;
					int offsetB = backBitmap.getHeight() / 2
							- backBitmap.getWidth() / 2 / 100 * progress;

					Rect source = new Rect(offsetX, offsetA,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetA);
					Rect source1 = new Rect(offsetX, offsetB,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetB);

					Canvas canvas = new Canvas(resultBitmap);
					canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
					canvas.drawBitmap(mirroredBitmap, source1,
							secondHalfRect, null);

					mirrorView.setImageBitmap(resultBitmap);
				}

				else if (mode == modeFour) {

					int offsetX = 0;
					// Both halves come from backBitmap without a flip. At progress 0 the top gets
					// rows 0 to half height and the bottom the rest, reproducing backBitmap;
					// higher progress slides the top window down and the bottom window up.
					int offsetA = backBitmap.getWidth() / 2 / 100 * progress;
					int offsetB = backBitmap.getHeight() / 2
							- backBitmap.getWidth() / 2 / 100 * progress;

					Rect source = new Rect(offsetX, offsetA,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetA);
					Rect source1 = new Rect(offsetX, offsetB,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetB);

					Canvas canvas = new Canvas(resultBitmap);
					canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
					canvas.drawBitmap(backBitmap, source1, secondHalfRect,
							null);

					mirrorView.setImageBitmap(resultBitmap);
				}
				// Stored after drawing so the seekBar34 listener and the buttons can reuse the
				// vertical offset; the parameter shadows the field, hence the qualified name.
				MirrorActivity.this.progress = progress;
			}
		});

		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// If the bar moves, its listener runs under the old mode; initMirrorHalves and
				// drawMirror(0) below then overwrite that output.
				SeekBar s = findViewById(R.id.seekBar);
				s.setProgress(0);

				SeekBar s34 = findViewById(R.id.seekBar34);
				// seekBar34 acts only in modes three and four, so it is hidden for the single-axis
				// modes.
				s34.setVisibility(View.GONE);

				initMirrorHalves();
				drawMirror(0);
			}
		});

		findViewById(R.id.button2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SeekBar s = findViewById(R.id.seekBar);
				s.setProgress(0);

				SeekBar s34 = findViewById(R.id.seekBar34);
				s34.setVisibility(View.GONE);

				// No explicit reset of the progress field here. The progress read below relies on
				// setProgress(0) having passed through the main listener, which sets progress to
				// 0. That listener runs while mode still holds the previous value, and its output
				// is overwritten below.
				mode = modeTwo;
				// Top-bottom split at half height, with mirroredBitmap the vertical flip so the
				// bottom half reads rows in reverse.
				splitPoint = sourceBitmap.getHeight() / 2;

				firstHalfRect = new Rect(0, 0, sourceBitmap.getWidth(),
						splitPoint);
				secondHalfRect = new Rect(0, splitPoint,
						sourceBitmap.getWidth(), sourceBitmap.getHeight());

				Matrix flipVerticalMatrix = new Matrix();
				flipVerticalMatrix.preScale(1.0f, -1.0f);
				mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
						sourceBitmap.getWidth(), sourceBitmap.getHeight(),
						flipVerticalMatrix, false);

				// With progress at 0, offsetA is 0 and offsetB is half the height, so the top
				// shows the upper half and the bottom its reflection.
				int offsetX = 0;
				int offsetA = sourceBitmap.getWidth() / 2 / 100 * progress;
				int offsetB = sourceBitmap.getHeight() / 2
						- sourceBitmap.getWidth() / 2 / 100 * progress;

				Rect source = new Rect(offsetX, offsetA,
						sourceBitmap.getWidth(), sourceBitmap.getHeight() / 2
								+ offsetA);
				Rect source1 = new Rect(offsetX, offsetB,
						sourceBitmap.getWidth(), sourceBitmap.getHeight() / 2
								+ offsetB);

				Canvas canvas = new Canvas(resultBitmap);
				canvas.drawBitmap(sourceBitmap, source, firstHalfRect, null);
				canvas.drawBitmap(mirroredBitmap, source1, secondHalfRect, null);

				mirrorView.setImageBitmap(resultBitmap);

			}
		});
		findViewById(R.id.button3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both bars go to 0 first, which can run their listeners under the old mode. The
				// field is also set to 0 directly because the two stages below read it for both
				// axes.
				SeekBar s1 = findViewById(R.id.seekBar);
				s1.setProgress(0);

				SeekBar s34 = findViewById(R.id.seekBar34);
				s34.setVisibility(View.VISIBLE);
				s34.setProgress(0);
				progress = 0;
				// leftRight
				{
					// First stage: a left-right mirror of sourceBitmap, drawn into backBitmap
					// rather than resultBitmap, with the field progress (0 here) as the horizontal
					// slide.
					mode = modeThree;
					splitPoint = sourceBitmap.getWidth() / 2;

					firstHalfRect = new Rect(0, 0, splitPoint,
							sourceBitmap.getHeight());
					secondHalfRect = new Rect(splitPoint, 0,
							sourceBitmap.getWidth(), sourceBitmap.getHeight());

					Matrix flipHorizontalMatrix = new Matrix();
					flipHorizontalMatrix.preScale(-1.0f, 1.0f);
					mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
							sourceBitmap.getWidth(), sourceBitmap.getHeight(),
							flipHorizontalMatrix, false);

					int offsetY = 0;
					int offsetA = sourceBitmap.getWidth() / 2 / 100
							* progress;
					int offsetB = sourceBitmap.getWidth() / 2
							- sourceBitmap.getWidth() / 2 / 100 * progress;

					Rect source = new Rect(offsetA, offsetY,
							sourceBitmap.getWidth() / 2 + offsetA,
							sourceBitmap.getHeight());
					Rect source0 = new Rect(offsetB, offsetY,
							sourceBitmap.getWidth() / 2 + offsetB,
							sourceBitmap.getHeight());

					Canvas canvas = new Canvas(backBitmap);
					canvas.drawBitmap(sourceBitmap, source, firstHalfRect, null);
					canvas.drawBitmap(mirroredBitmap, source0, secondHalfRect,
							null);

				}

				// mirror backbitmap

				{
					// Second stage: the split turns top-bottom over backBitmap and mirroredBitmap
					// becomes its vertical flip, so this block must follow the backBitmap draw
					// above.
					mode = modeThree;
					splitPoint = backBitmap.getHeight() / 2;

					firstHalfRect = new Rect(0, 0, backBitmap.getWidth(),
							splitPoint);
					secondHalfRect = new Rect(0, splitPoint,
							backBitmap.getWidth(), backBitmap.getHeight());

					Matrix flipVerticalMatrix = new Matrix();
					flipVerticalMatrix.preScale(1.0f, -1.0f);
					mirroredBitmap = Bitmap.createBitmap(backBitmap, 0, 0,
							backBitmap.getWidth(), backBitmap.getHeight(),
							flipVerticalMatrix, false);
				}

				// With progress 0 the result shows the top half of backBitmap over its reflection,
				// giving four mirrored quarters.
				int offsetX = 0;
				int offsetA = backBitmap.getWidth() / 2 / 100 * progress;
				int offsetB = backBitmap.getHeight() / 2
						- backBitmap.getWidth() / 2 / 100 * progress;

				Rect source = new Rect(offsetX, offsetA, backBitmap.getWidth(),
						backBitmap.getHeight() / 2 + offsetA);
				Rect source1 = new Rect(offsetX, offsetB, backBitmap.getWidth(),
						backBitmap.getHeight() / 2 + offsetB);

				Canvas canvas = new Canvas(resultBitmap);
				canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
				canvas.drawBitmap(mirroredBitmap, source1, secondHalfRect, null);

				mirrorView.setImageBitmap(resultBitmap);
			}
		});

		findViewById(R.id.button4).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SeekBar s1 = findViewById(R.id.seekBar);
				s1.setProgress(0);

				SeekBar s34 = findViewById(R.id.seekBar34);
				s34.setVisibility(View.VISIBLE);
				s34.setProgress(0);
				progress = 0;
				// leftRight
				{
					// Same first stage as mode three: backBitmap receives the left-right mirror.
					mode = modeThree;
					splitPoint = sourceBitmap.getWidth() / 2;

					firstHalfRect = new Rect(0, 0, splitPoint,
							sourceBitmap.getHeight());
					secondHalfRect = new Rect(splitPoint, 0,
							sourceBitmap.getWidth(), sourceBitmap.getHeight());

					Matrix flipHorizontalMatrix = new Matrix();
					flipHorizontalMatrix.preScale(-1.0f, 1.0f);
					mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
							sourceBitmap.getWidth(), sourceBitmap.getHeight(),
							flipHorizontalMatrix, false);

					int offsetY = 0;
					int offsetA = sourceBitmap.getWidth() / 2 / 100
							* progress;
					int offsetB = sourceBitmap.getWidth() / 2
							- sourceBitmap.getWidth() / 2 / 100 * progress;

					Rect source = new Rect(offsetA, offsetY,
							sourceBitmap.getWidth() / 2 + offsetA,
							sourceBitmap.getHeight());
					Rect source0 = new Rect(offsetB, offsetY,
							sourceBitmap.getWidth() / 2 + offsetB,
							sourceBitmap.getHeight());

					Canvas canvas = new Canvas(backBitmap);
					canvas.drawBitmap(sourceBitmap, source, firstHalfRect, null);
					canvas.drawBitmap(mirroredBitmap, source0, secondHalfRect,
							null);

				}

				// top and bottom halves of backbitmap

				{
					// Only the rectangles change; mirroredBitmap keeps the horizontal flip from
					// the first stage because the draw below takes both halves from backBitmap.
					mode = modeFour;
					splitPoint = backBitmap.getHeight() / 2;
					firstHalfRect = new Rect(0, 0, backBitmap.getWidth(),
							splitPoint);
					secondHalfRect = new Rect(0, splitPoint,
							backBitmap.getWidth(), backBitmap.getHeight());
				}

				// At progress 0 both source rectangles cover the halves they land on, so
				// resultBitmap becomes a copy of backBitmap.
				int offsetX = 0;
				int offsetA = backBitmap.getWidth() / 2 / 100 * progress;
				int offsetB = backBitmap.getHeight() / 2
						- backBitmap.getWidth() / 2 / 100 * progress;

				Rect source = new Rect(offsetX, offsetA, backBitmap.getWidth(),
						backBitmap.getHeight() / 2 + offsetA);
				Rect source1 = new Rect(offsetX, offsetB, backBitmap.getWidth(),
						backBitmap.getHeight() / 2 + offsetB);

				Canvas canvas = new Canvas(resultBitmap);
				canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
				canvas.drawBitmap(backBitmap, source1, secondHalfRect, null);

				mirrorView.setImageBitmap(resultBitmap);

			}

		});

		// Second bar. In modes three and four it rebuilds backBitmap with its own value as the
		// horizontal slide, then redraws the vertical stage with the main bar's stored value; in
		// modes one and two it does nothing.
		SeekBar seekBar34 = findViewById(R.id.seekBar34);
		seekBar34.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Here progress is this bar's parameter, not the field, so the horizontal and
				// vertical slides move independently.
				if (mode == modeThree) {

					// left-right mirror into back bitmap
					{
						// Each change rebuilds rectangles and flipped bitmaps from scratch,
						// because the previous pass left them set for the top-bottom split.
						mode = modeThree;
						splitPoint = sourceBitmap.getWidth() / 2;

						firstHalfRect = new Rect(0, 0, splitPoint,
								sourceBitmap.getHeight());
						secondHalfRect = new Rect(splitPoint, 0,
								sourceBitmap.getWidth(),
								sourceBitmap.getHeight());

						Matrix flipHorizontalMatrix = new Matrix();
						flipHorizontalMatrix.preScale(-1.0f, 1.0f);
						mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								0, sourceBitmap.getWidth(),
								sourceBitmap.getHeight(),
								flipHorizontalMatrix, false);

						int offsetY = 0;
						// Horizontal slide example: width 720 and this bar at 50 give offsetA =
						// 150 and offsetB = 210. The left half shows source columns 150 to 510,
						// and the right shows flipped columns 210 to 570, which are the same
						// columns reversed.
						int offsetA = sourceBitmap.getWidth() / 2 / 100
								* progress;
						int offsetB = sourceBitmap.getWidth() / 2
								- sourceBitmap.getWidth() / 2 / 100 * progress;

						Rect source = new Rect(offsetA, offsetY,
								sourceBitmap.getWidth() / 2 + offsetA,
								sourceBitmap.getHeight());
						Rect source0 = new Rect(offsetB, offsetY,
								sourceBitmap.getWidth() / 2 + offsetB,
								sourceBitmap.getHeight());

						Canvas canvas = new Canvas(backBitmap);
						canvas.drawBitmap(sourceBitmap, source, firstHalfRect,
								null);
						canvas.drawBitmap(mirroredBitmap, source0,
								secondHalfRect, null);

					}

					// mirror backbitmap

					{
						mode = modeThree;
						splitPoint = backBitmap.getHeight() / 2;

						firstHalfRect = new Rect(0, 0, backBitmap.getWidth(),
								splitPoint);
						secondHalfRect = new Rect(0, splitPoint,
								backBitmap.getWidth(), backBitmap.getHeight());

						Matrix flipVerticalMatrix = new Matrix();
						flipVerticalMatrix.preScale(1.0f, -1.0f);
						mirroredBitmap = Bitmap.createBitmap(backBitmap, 0, 0,
								backBitmap.getWidth(), backBitmap.getHeight(),
								flipVerticalMatrix, false);
					}

					// vertical offset follows the main seek bar
					int pr = MirrorActivity.this.progress;
					int offsetX = 0;
					int offsetA = backBitmap.getWidth() / 2 / 100 * pr;
					int offsetB = backBitmap.getHeight() / 2
							- backBitmap.getWidth() / 2 / 100 * pr;

					Rect source = new Rect(offsetX, offsetA,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetA);
					Rect source1 = new Rect(offsetX, offsetB,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetB);

					Canvas canvas = new Canvas(resultBitmap);
					canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
					canvas.drawBitmap(mirroredBitmap, source1, secondHalfRect,
							null);

					mirrorView.setImageBitmap(resultBitmap);
				} else if (mode == modeFour) {

					// left-right mirror into back bitmap
					{
						// mode is set to modeThree for this stage and back to modeFour below;
						// nothing reads it in between, so mode four stays in effect.
						mode = modeThree;
						splitPoint = sourceBitmap.getWidth() / 2;

						firstHalfRect = new Rect(0, 0, splitPoint,
								sourceBitmap.getHeight());
						secondHalfRect = new Rect(splitPoint, 0,
								sourceBitmap.getWidth(),
								sourceBitmap.getHeight());

						Matrix flipHorizontalMatrix = new Matrix();
						flipHorizontalMatrix.preScale(-1.0f, 1.0f);
						mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0,
								0, sourceBitmap.getWidth(),
								sourceBitmap.getHeight(),
								flipHorizontalMatrix, false);

						int offsetY = 0;
						int offsetA = sourceBitmap.getWidth() / 2 / 100
								* progress;
						int offsetB = sourceBitmap.getWidth() / 2
								- sourceBitmap.getWidth() / 2 / 100 * progress;

						Rect source = new Rect(offsetA, offsetY,
								sourceBitmap.getWidth() / 2 + offsetA,
								sourceBitmap.getHeight());
						Rect source0 = new Rect(offsetB, offsetY,
								sourceBitmap.getWidth() / 2 + offsetB,
								sourceBitmap.getHeight());

						Canvas canvas = new Canvas(backBitmap);
						canvas.drawBitmap(sourceBitmap, source, firstHalfRect,
								null);
						canvas.drawBitmap(mirroredBitmap, source0,
								secondHalfRect, null);

					}

					// top and bottom halves of backbitmap

					{
						mode = modeFour;
						splitPoint = backBitmap.getHeight() / 2;

						firstHalfRect = new Rect(0, 0, backBitmap.getWidth(),
								splitPoint);
						secondHalfRect = new Rect(0, splitPoint,
								backBitmap.getWidth(), backBitmap.getHeight());
					}

					// vertical offset follows the main seek bar
					int pr = MirrorActivity.this.progress;
					int offsetX = 0;
					int offsetA = backBitmap.getWidth() / 2 / 100 * pr;
					int offsetB = backBitmap.getHeight() / 2
							- backBitmap.getWidth() / 2 / 100 * pr;

					Rect source = new Rect(offsetX, offsetA,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetA);
					Rect source1 = new Rect(offsetX, offsetB,
							backBitmap.getWidth(), backBitmap.getHeight() / 2
									+ offsetB);

					Canvas canvas = new Canvas(resultBitmap);
					canvas.drawBitmap(backBitmap, source, firstHalfRect, null);
					// Both halves from backBitmap, unflipped, as in the mode-four branch of the
					// main bar.
					canvas.drawBitmap(backBitmap, source1, secondHalfRect,
							null);

					mirrorView.setImageBitmap(resultBitmap);

				}

			}
		});

		findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// userLayout is rendered through its drawing cache, so the saved image is that
				// layout as drawn rather than resultBitmap directly.
				View layout_user = findViewById(R.id.userLayout);

				layout_user.buildDrawingCache();
				Bitmap bitmap = layout_user.getDrawingCache();

				String userImage;
				try {

					// saveBitmap says so and returns null on any failure. new File(null) then
					// throws, so savedUri keeps its previous value and the toast is skipped.
					userImage = saveBitmap(bitmap);
					savedUri = Uri.fromFile(new File(userImage));
					// The toast shows the folder path, since saveBitmap writes into the app_name
					// folder on external storage.
					Toast.makeText(MirrorActivity.this,
							Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name),
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		effectGallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The current resultBitmap and the tapped gallery index are handed to EffectTask.
				new EffectTask(MirrorActivity.this).
						execute(resultBitmap, position);

			}
		});

		findViewById(R.id.btnStickers).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each of the three panel buttons hides the other two panels and toggles
						// its own, so after any of these clicks at most one panel is shown.
						findViewById(R.id.layout_mirror_btns).setVisibility(
								View.GONE);
						findViewById(R.id.layout_effects).setVisibility(
								View.GONE);

						if (findViewById(R.id.layout_stickers).isShown())
							findViewById(R.id.layout_stickers).setVisibility(
									View.GONE);
						else
							findViewById(R.id.layout_stickers).setVisibility(
									View.VISIBLE);
					}
				});

		findViewById(R.id.btnEffect).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.layout_mirror_btns).setVisibility(View.GONE);
				findViewById(R.id.layout_stickers).setVisibility(View.GONE);

				if (findViewById(R.id.layout_effects).isShown())
					findViewById(R.id.layout_effects)
							.setVisibility(View.GONE);
				else
					findViewById(R.id.layout_effects).setVisibility(
							View.VISIBLE);
			}
		});

		findViewById(R.id.btn_mirror).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						findViewById(R.id.layout_effects).setVisibility(
								View.GONE);
						findViewById(R.id.layout_stickers).setVisibility(
								View.GONE);

						if (findViewById(R.id.layout_mirror_btns).isShown())
							findViewById(R.id.layout_mirror_btns)
									.setVisibility(View.GONE);
						else
							findViewById(R.id.layout_mirror_btns)
									.setVisibility(View.VISIBLE);
					}
				});

		findViewById(R.id.btn_share).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A previous save is reused as is; changes made after it are not saved
						// again before sharing.
						if (savedUri != null) {
							String titleShare = "Share Via";
							String subject = "Hey checkout this awesome android app";

							String body = "I created this awesome image using "
									+ getString(R.string.app_name)
									+ ".\n"
									+ "You can download this app from Google Play: \n "
									+ "https://play.google.com/store/apps/details?id="
									+ getPackageName();

							// ACTION_SEND with an image MIME type and the file URI as
							// EXTRA_STREAM; the chooser lets the user pick the receiving app.
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/*");
							intent.putExtra(Intent.EXTRA_STREAM, savedUri);
							intent.putExtra(Intent.EXTRA_SUBJECT, subject);
							intent.putExtra(Intent.EXTRA_TEXT, body);
							startActivity(Intent.createChooser(intent,
									titleShare));
						} else {

							// Nothing saved yet: this saves with the same steps as the save
							// button, then shares only if that produced a URI.
							View layout_user = findViewById(R.id.userLayout);

							layout_user.buildDrawingCache();
							Bitmap bitmap = layout_user.getDrawingCache();

							String userImage;
							try {

								userImage = saveBitmap(bitmap);
								savedUri = Uri.fromFile(new File(userImage));
								Toast.makeText(MirrorActivity.this,
										Environment
												.getExternalStorageDirectory()
												+ "/" + getString(R.string.app_name),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Still null when saveBitmap failed or storage was not mounted; no
							// share happens then, and saveBitmap has already shown a toast.
							if (savedUri != null) {
								String titleShare = "Share Via";
								String subject = "Hey checkout this awesome android app";

								String body = "I created this awesome image using "
										+ getString(R.string.app_name)
										+ ".\n"
										+ "You can download this app from Google Play: \n "
										+ "https://play.google.com/store/apps/details?id="
										+ getPackageName();

								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("image/*");
								intent.putExtra(Intent.EXTRA_STREAM, savedUri);
								intent.putExtra(Intent.EXTRA_SUBJECT, subject);
								intent.putExtra(Intent.EXTRA_TEXT, body);
								startActivity(Intent.createChooser(intent, titleShare));

							}

						}
					}
				});

	}

	/**
	 * Sets up mode one. The destination is split at half width and mirroredBitmap is the
	 * horizontal flip of sourceBitmap; this must run before drawMirror, which reads all three.
	 */
	void initMirrorHalves() {
		mode = modeOne;
		splitPoint = sourceBitmap.getWidth() / 2;

		firstHalfRect = new Rect(0, 0, splitPoint, sourceBitmap.getHeight());
		secondHalfRect = new Rect(splitPoint, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight());

		Matrix flipHorizontalMatrix = new Matrix();
		flipHorizontalMatrix.preScale(-1.0f, 1.0f);
		mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
				sourceBitmap.getWidth(), sourceBitmap.getHeight(),
				flipHorizontalMatrix, false);
	}

	/**
	 * Draws mode one with the given slide, and offsetA + offsetB is always half the width, which
	 * keeps the right half the reflection of the left. With width 720 and progress 0 the left
	 * shows columns 0 to 360, and the right shows flipped columns 360 to 720, the left half
	 * reversed. Each step is width/2/100 pixels, truncated, so 3 for width 720.
	 */
	void drawMirror(int progress) {

		int offsetY = 0;
		int offsetA = sourceBitmap.getWidth() / 2 / 100 * progress;
		int offsetB = sourceBitmap.getWidth() / 2
				- sourceBitmap.getWidth() / 2 / 100 * progress;

		Rect source = new Rect(offsetA, offsetY, sourceBitmap.getWidth() / 2
				+ offsetA, sourceBitmap.getHeight());
		Rect source0 = new Rect(offsetB, offsetY, sourceBitmap.getWidth() / 2
				+ offsetB, sourceBitmap.getHeight());

		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(sourceBitmap, source, firstHalfRect, null);
		canvas.drawBitmap(mirroredBitmap, source0, secondHalfRect, null);

		mirrorView.setImageBitmap(resultBitmap);
	}

	@SuppressLint("SimpleDateFormat")
	private String saveBitmap(Bitmap bitmap) {

		// Stays null unless the file is written; both failure paths return null after a toast.
		String userImagePath = null;

		try {

			// Writes only when external storage is mounted; any other state shows a toast and
			// returns null.
			Boolean sdAvailable = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);

			File mainFolder = null;

			if (sdAvailable) {
				File path = Environment.getExternalStorageDirectory();

				mainFolder = new File(path + "/" + getString(R.string.app_name));

				if (!mainFolder.exists()) {
					// If the folder cannot be created, opening the file below throws and the outer
					// catch reports it.
					mainFolder.mkdir();
				}

				// JPEG at quality 100, encoded fully in memory before the file is opened.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				// The file name is a local timestamp to the second, so two saves within one second
				// use the same name and the later write replaces the earlier file.
				File f = new File(mainFolder.toString(),
						new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date())
								+ ".jpg");

				// The finally closes the stream even when write or flush throws; that exception
				// then reaches the outer catch.
				FileOutputStream fo = new FileOutputStream(f);
				try {
					fo.write(bytes.toByteArray());
					fo.flush();
				} finally {
					fo.close();
				}

				// Caught on its own, so a failed scan request still returns the path of a file
				// that has already been written.
				try {
					MediaScannerConnection.scanFile(this,
							new String[] { f.getAbsolutePath() }, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				userImagePath = f.getAbsolutePath();
			} else {
				Toast.makeText(MirrorActivity.this, "You Dont have SD card!!",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			// Any failure from folder creation to writing ends here with a toast and a null
			// result.
			ex.printStackTrace();
			Toast.makeText(MirrorActivity.this, "Could not save the image",
					Toast.LENGTH_SHORT).show();
		}
		return userImagePath;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static sticker list is passed to photoSorter each time the activity resumes, and
		// again on pause.
		photoSorter.loadStickers(this, stickers);
	}

	@Override
	protected void onPause() {

		super.onPause();
		photoSorter.loadStickers(this, stickers);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// The D-pad center key goes to photoSorter and is reported handled; every other key falls
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

			photoSorter.handleCenterKey();

			handled = true;
		}
		if (!handled) {

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}

	public final void addSticker(int resId) {
		// Appends a new ImageEntity decoded from the resource to the static list, passes the whole
		// list to photoSorter again and invalidates the view so it redraws.
		stickers.add(new ImageEntity(BitmapFactory.decodeResource(getResources(), resId)));
		photoSorter.loadStickers(this, stickers);
		photoSorter.invalidate();

	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of leaving at once; the dialog is not cancelable, so
		// one of its two buttons must be chosen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Close the app");
		builder.setMessage("All changes will be lost, exit ?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								// Yes runs the default back handling of Activity, which finishes
								// this screen.
								MirrorActivity.super.onBackPressed();
							}
						}).setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();

	}

}
