/*
 * Turns a source Bitmap into a filtered copy chosen by an integer code. applyEffect reads the
 * source's pixels once into an int array and builds and tunes one filter from the effects library
 * for the code. It runs that filter over the array with the source's width and height, then wraps
 * the returned array in a new ARGB_8888 bitmap of the same size. Codes 41 and 42 chain sketch,
 * invert and blur steps, then finish with blendLayers, which color-dodges a blurred layer over a
 * base bitmap through blendChannel on each colour channel. The output is kept in a field and
 * returned, with the source itself returned when no output was made.
 */
package com.mivevo.MirrorFotoCollage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.image.filter.effects.BeautyFilter;
import com.image.filter.effects.BlackWhiteFilter;
import com.image.filter.effects.BlurFilter;
import com.image.filter.effects.ColdFilter;
import com.image.filter.effects.ColorFilter;
import com.image.filter.effects.ContrastFilter;
import com.image.filter.effects.CounterFilter;
import com.image.filter.effects.CrossProcessFilter;
import com.image.filter.effects.EqualizeFilter;
import com.image.filter.effects.FadeFilter;
import com.image.filter.effects.FlashFilter;
import com.image.filter.effects.GammaFilter;
import com.image.filter.effects.GoldFilter;
import com.image.filter.effects.GrainFilter;
import com.image.filter.effects.GrayToneFilter;
import com.image.filter.effects.GrayscaleFilter;
import com.image.filter.effects.HdrFusionFilter;
import com.image.filter.effects.HslInvertFilter;
import com.image.filter.effects.HueRotateFilter;
import com.image.filter.effects.InvertFilter;
import com.image.filter.effects.MirrorFilter;
import com.image.filter.effects.Old3dFilter;
import com.image.filter.effects.PolaroidFilter;
import com.image.filter.effects.PosterizeFilter;
import com.image.filter.effects.RedBlueSwapFilter;
import com.image.filter.effects.RgbScaleFilter;
import com.image.filter.effects.SepiaFilter;
import com.image.filter.effects.SepiaToningFilter;
import com.image.filter.effects.SketchFilter;
import com.image.filter.effects.SmoothFilter;
import com.image.filter.effects.ThresholdFilter;
import com.image.filter.effects.ToneFilter;
import com.image.filter.effects.VignetteFilter;
import com.image.filter.effects.util.PixelUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Each instance keeps its last input, pixel array and output in fields, so these values carry over
 * from one applyEffect call to the next on the same object.
 */
public final class ImageFilter {
    /**
     * result is not cleared at the start of applyEffect; only code 0 sets it to null, so it
     * otherwise holds the most recent filtered bitmap.
     */
    private Bitmap result,   source;
    /**
     * Flat array of the current input's pixels, width times height entries; it is replaced on
     * every call and again in the chained codes 41 and 42.
     */
    private int[] pixels;
    private ImageView imageView;
    
	public ImageFilter(ImageView imageView) {
	    this.imageView = imageView;
	}
	
	/**
	 * params[0] must be a Bitmap and params[1] an Integer; fewer arguments throw
	 * ArrayIndexOutOfBoundsException, other types throw ClassCastException, and a null code fails
	 * when unboxed. For example, applyEffect(bmp, 0) returns bmp itself, not a copy.
	 */
	public final Bitmap applyEffect(Object... params) {	
	    this.source = (Bitmap)params[0];
		int selectedEffect = (Integer)params[1];
		// Read before the switch so every single-filter case works from the same array of source
		// pixels.
		pixels = PixelUtils.getPixels(source);
			
        switch (selectedEffect) {
        // Clearing result makes the final return fall back to the unfiltered source.
        case 0: result = null;
            break;
        case 1: 
            // Tint colour, intensity and then configure(); cases 2 and 7 use the same sequence
            // with other values, e.g. alpha 55 here against 255 there.
            ColorFilter limeTint = new ColorFilter();
            limeTint.setRed(220);
            limeTint.setGreen(255);
            limeTint.setBlue(55);
            limeTint.setIntensity(215);
            limeTint.configure();
            // setAlpha comes after configure() in every ColorFilter case; what configure() reads
            // is decided inside ColorFilter, so keep this order when changing values.
            limeTint.setAlpha(55);
            // The filter's array is wrapped with the source's own width and height, so apply must
            // return exactly width times height pixels, and the output matches the input size.
            result = Bitmap.createBitmap(limeTint.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            break;            		
	    case 2:
	                ColorFilter greenTint = new ColorFilter ();
	            greenTint.setRed(50);
	            greenTint.setGreen(250);
	            greenTint.setBlue(55);
	            greenTint.setIntensity(200);
	            greenTint.configure();
	            greenTint.setAlpha(255);
	            result = Bitmap.createBitmap(greenTint.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	            break;
	    case 3:
	        // Cases 3 to 6 differ only in the three public channel factors; here green is scaled
	        // by 1.9 against 1.2 for red, while blue keeps factor 1.
	        RgbScaleFilter  strongGreen = new RgbScaleFilter();
	                 strongGreen.red = 1.2f;
	                 strongGreen.green = 1.9f;
	                 strongGreen.blue = 1f;
	                 result = Bitmap.createBitmap(strongGreen.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	                 break;
	    case 4:
	        RgbScaleFilter strongBlue = new RgbScaleFilter();
             strongBlue.red = 1.2f;
             strongBlue.green = 1.1f;
             strongBlue.blue = 1.9f;
             result = Bitmap.createBitmap(strongBlue.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
             break;
	    case 5:
	            RgbScaleFilter strongRed = new RgbScaleFilter();
	            strongRed.red = 1.9f;
	            strongRed.green = 1.2f;
	            strongRed.blue = 1.2f;
	            result = Bitmap.createBitmap(strongRed.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	            break;
	    case 6:
	            RgbScaleFilter softGreen = new RgbScaleFilter();
	            softGreen.red = 1.35f;
	            softGreen.green = 1.7f;
	            softGreen.blue = 1.35f;
	            result = Bitmap.createBitmap(softGreen.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	            break;
	    case 7:
	        ColorFilter purple = new ColorFilter();
            purple.setRed(120);
            purple.setGreen(50);
            purple.setBlue(255);
            purple.setIntensity(200);
            purple.configure();
            purple.setAlpha(255);
            result = Bitmap.createBitmap(purple.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            break;	
            
	    case 8:
	        GrayscaleFilter gray = new GrayscaleFilter();          
	        result = Bitmap.createBitmap(gray.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	    break;
	    
	    case 9:
	        EqualizeFilter equalize = new EqualizeFilter();
             result = Bitmap.createBitmap(equalize.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
             break;
             
	    case 10:
	        InvertFilter  invert = new InvertFilter();
	        result = Bitmap.createBitmap(invert.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	    break;	    
	    case 11:
	        // Unlike the sepia cases 14 and 17, the amount is set after configure() here.
	        SepiaToningFilter  SepiaToning = new SepiaToningFilter();
	        SepiaToning.configure();
	        SepiaToning.setAmount(0.5f); 
	        result = Bitmap.createBitmap(SepiaToning.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	    break;   
	    case 12:
	        GammaFilter gamma = new GammaFilter();
	        result = Bitmap.createBitmap(gamma.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
	    break;
	    case 13:
	        // The order of configure(), prepare() and reset() differs from filter to filter
	        // (compare cases 18, 19, 33 and 40), so keep each sequence as written.
	        MirrorFilter MirrorPicture = new MirrorFilter();	        
	        MirrorPicture.configure();
	        MirrorPicture.prepare();
	        result = Bitmap.createBitmap(MirrorPicture.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	        break;
	        
	    case 14:
	        SepiaFilter  sepia = new SepiaFilter();
	        // Cases 14 and 17 use the same SepiaFilter and differ only in depth and intensity,
	        // 30/30 here against 50/45.
	        sepia.setDepth(30f);
	        sepia.setIntensity(30f);
	        sepia.configure();
	        result = Bitmap.createBitmap(sepia.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
	        break; 
	    case 15:
            ThresholdFilter  Threshold = new ThresholdFilter();
            result = Bitmap.createBitmap(Threshold.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);  
	    break;	
	    case 16:
	        SmoothFilter   Smooth = new SmoothFilter();
            result = Bitmap.createBitmap(Smooth.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        break;
        case 17:
            SepiaFilter cozy = new SepiaFilter();
            cozy.setDepth(50f);
            cozy.setIntensity(45f);
            cozy.configure();
            result = Bitmap.createBitmap(cozy.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
            break; 
            
	    case 18:
	        // prepare() runs before configure() here, and the level is set last.
	        PolaroidFilter   Polaroid = new PolaroidFilter();
            Polaroid.prepare();
            Polaroid.configure();
            Polaroid.setLevel(4);
            result = Bitmap.createBitmap(Polaroid.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
        break;
        case 19:
            Old3dFilter  Old3d = new Old3dFilter();
            Old3d.reset();
            Old3d.configure();
            Old3d.prepare();
            result = Bitmap.createBitmap(Old3d.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); 
        break;
        case 20:
        GoldFilter gold = new GoldFilter();
        
        result = Bitmap.createBitmap(gold.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        break;
        
	    case 21:
	        HdrFusionFilter HDRFusion = new HdrFusionFilter();	        
	        result = Bitmap.createBitmap(HDRFusion.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	    break;	    
	    
	    
	    case 22:
	        ColdFilter cold = new ColdFilter();	
	        result = Bitmap.createBitmap(cold.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	    break; 
	    
	    
        case 23:
	                ToneFilter tone = new ToneFilter();
	            	result = Bitmap.createBitmap(tone.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	            break;	    

        case 24:
             FadeFilter fade  = new FadeFilter();
             result = Bitmap.createBitmap(fade.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);        
        break;
        
	    case 25:
	              ContrastFilter contrast = new ContrastFilter();
	              result = Bitmap.createBitmap(contrast.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	              break;

	              case 26:
	                  BlackWhiteFilter  blackWhite = new BlackWhiteFilter();
	                     blackWhite.configure();
	                     result = Bitmap.createBitmap(blackWhite.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);  
	                     break;
              
	              case 27:
	                    RedBlueSwapFilter   redBlueSwap = new RedBlueSwapFilter();
	                  redBlueSwap.configure();
	                  redBlueSwap.prepare();
	                  result = Bitmap.createBitmap(redBlueSwap.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);     
	                  break;
	    case 28:
                  BlurFilter   blur = new BlurFilter();
                  blur.setRadius(8.5f);
                  result = Bitmap.createBitmap(blur.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);     
              break;  
	    case 29:
	                HslInvertFilter invertHue = new HslInvertFilter();
	                // Cases 29 and 35 use the same HslInvertFilter class and differ only in the
	                // channel number, 3 here and 2 there.
	                invertHue.setChannel(3); 
	                result = Bitmap.createBitmap(invertHue.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);     
	        break;   
	    case 30:
	                GrainFilter    grain = new GrainFilter(); 
	                grain.setAmount(8.5f);
	                result = Bitmap.createBitmap(grain.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	        break;
	    case 31:
	                VignetteFilter vignette= new VignetteFilter();
	                // Vignette and sketch are also given the size through setSize, in addition to
	                // the width and height passed to apply.
	                vignette.setSize(source.getWidth(), source.getHeight());
	                result = Bitmap.createBitmap(vignette.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	        break; 
	    
	    case 32:
	            SketchFilter sketch = new SketchFilter();
	            sketch.setSize(source.getWidth(), source.getHeight());
	            result = Bitmap.createBitmap(sketch.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);  
	    break; 
	    case 33:
            CrossProcessFilter crossProcess = new CrossProcessFilter();
            crossProcess.prepare();
            crossProcess.configure();
            result = Bitmap.createBitmap(crossProcess.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);  
            break; 
	    case 34:
	                HueRotateFilter hueRotate = new HueRotateFilter();
	                hueRotate.configure();
	                result = Bitmap.createBitmap(hueRotate.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);  
	        break;        
	    case 35:
	                HslInvertFilter invertSaturation =  new HslInvertFilter();
	                invertSaturation.setChannel(2);
	                result = Bitmap.createBitmap(invertSaturation.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	        break;
	    case 36:
    		 PosterizeFilter posterize= new PosterizeFilter();
	                 posterize.setLevel(3);
	                 result = Bitmap.createBitmap(posterize.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	         break;
	    case 37:
            GrayToneFilter grayTone  = new GrayToneFilter();
            grayTone.configure();
            result = Bitmap.createBitmap(grayTone.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
         break;
	    case 38:
	                BeautyFilter beauty  = new BeautyFilter();
                    beauty.configure();
	                result = Bitmap.createBitmap(beauty.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            break;
        case 39:
 
                    FlashFilter flash   = new FlashFilter();
                    flash.configure();
                    flash.prepare();
                    result = Bitmap.createBitmap(flash.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            break;
        case 40:
                    CounterFilter counter = new CounterFilter();   
                    counter.prepare();
                    counter.configure();
                    result = Bitmap.createBitmap(counter.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            break;
        case 41:
                // Re-reads the source so this chain starts from the original pixels whatever
                // happened above.
                pixels = PixelUtils.getPixels(source); 
                //apply sketch effect first
                SketchFilter baseSketch = new SketchFilter();
                    baseSketch.setSize(source.getWidth(), source.getHeight());
                    // The sketch output becomes both the input of the next steps and, later, the
                    // base layer of the dodge.
                    Bitmap baseSketchBitmap = Bitmap.createBitmap(baseSketch.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);                       
                // The sketch bitmap is kept in baseSketchBitmap, because it is reused below as the
                // dodge base.
                pixels = PixelUtils.getPixels(Bitmap.createBitmap(baseSketchBitmap));
                //apply Invert effect
                pixels = PixelUtils.getPixels(Bitmap.createBitmap(Bitmap.createBitmap(
                        (new InvertFilter()).apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888)));
              
                                
                // The inverted sketch is blurred with radius 3, and this blurred layer is dodged
                // over the plain sketch.
                BlurFilter  blurEffect = new BlurFilter();  
                    blurEffect.setRadius(3f);                
                    // blendLayers takes the top layer first and the base second; swapping them
                    // changes which bitmap is divided into which.
                    result = Bitmap.createBitmap(blendLayers(
                                                   Bitmap.createBitmap(blurEffect.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888), 
                                                   baseSketchBitmap
                             ));                    
            break;
            
        case 42:
                Bitmap sketchBitmap;
                // Same chain as code 41 except that the dodge base is the original source, so the
                // blurred inverted sketch brightens the photo's own colours instead of the sketch.
                pixels = PixelUtils.getPixels(source); 
                //apply sketch effect
                SketchFilter sketchEffect = new SketchFilter();
                    sketchEffect.setSize(source.getWidth(), source.getHeight());
                    sketchBitmap = Bitmap.createBitmap(sketchEffect.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    // The sketch is turned back into a pixel array so it can be inverted in the
                    // next step.
                    pixels = PixelUtils.getPixels(Bitmap.createBitmap(sketchBitmap));
                    
                    //apply Invert effect
                    pixels = PixelUtils.getPixels(Bitmap.createBitmap(Bitmap.createBitmap(
                            (new InvertFilter()).apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888)));
          
                BlurFilter  blurSkeEffect = new BlurFilter();
                    blurSkeEffect.setRadius(3f);                
                    // Both arguments have the source's width and height, which blendLayers relies
                    // on when it reads the two pixel buffers in step.
                    result = Bitmap.createBitmap(blendLayers(
                                                   Bitmap.createBitmap(blurSkeEffect.apply(pixels, source.getWidth(), source.getHeight()), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888), 
                                                   source
                             ));                    
            break;
                  
        // An unlisted code leaves result untouched, so it returns the output of the previous call
        // on this instance, or the source if none was made yet.
        default:                    
            break;
        }
    
//return final image
        return result != null ? result : source;
	}
	

	//method to combine 2 layers with a color dodge blend
     private static Bitmap blendLayers(Bitmap btmFrg, Bitmap btmBkg){
 	    
    	 
        // The top layer is copied as a mutable bitmap because it receives the blended pixels at
        // the end; the base copy is only read, so it is immutable.
        Bitmap blended = btmFrg.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap baseCopy = btmBkg.copy(Bitmap.Config.ARGB_8888, false);
        
        //allocate pixel buffer (premul)
        IntBuffer layerBuffer = IntBuffer.allocate(blended.getWidth()*blended.getHeight());
        // Copying fills the buffer and leaves its position at the end, so it is rewound before
        // get(); the cast to Buffer binds rewind to the Buffer method, which exists on every Java
        // version.
        blended.copyPixelsToBuffer(layerBuffer);
        ((Buffer) layerBuffer).rewind();

        // The base buffer is sized from the base's own dimensions, but the loop reads as many
        // pixels as the top layer has, so the base must be at least as large or get() throws
        // BufferUnderflowException.
        IntBuffer baseBuffer = IntBuffer.allocate(baseCopy.getWidth()*baseCopy.getHeight());
        baseCopy.copyPixelsToBuffer(baseBuffer);
        ((Buffer) baseBuffer).rewind();

        // A freshly allocated buffer already starts at position 0; it holds the blended pixels
        // until they are copied back.
        IntBuffer compBuffer = IntBuffer.allocate(blended.getWidth()*blended.getHeight());
        ((Buffer) compBuffer).rewind();
   
       // Each put advances the position by one, so the loop runs once per pixel of the top layer,
       // reading one pixel from each input buffer in step.
       while (compBuffer.position() < compBuffer.limit()) {
          
            // The base pixel supplies the dividend of the dodge and the top-layer pixel supplies
            // the divisor.
            int sRGB = baseBuffer.get();
           
           int dRGB = layerBuffer.get();
       
            int sR = Color.red(sRGB);
            int sG = Color.green(sRGB);
            int sB = Color.blue(sRGB);
           
            int dR = Color.red(dRGB);
            int dG = Color.green(dRGB);
            int dB = Color.blue(dRGB);
   
            // Alpha is forced to 255, so the result is opaque whatever alpha the inputs had.
            compBuffer.put(Color.argb(255, blendChannel(sR, dR), blendChannel(sG, dG), blendChannel(sB, dB)));
      }
       
    	//copy pixel data from the IntBuffer
        ((Buffer) compBuffer).rewind();
        // Requires the earlier rewind, since the puts left the position at the limit; this
        // overwrites every pixel of the mutable copy.
        blended.copyPixelsFromBuffer(compBuffer);
        
        // Only the local copy is freed; blended is returned and stays usable.
        baseCopy.recycle();
        
        return blended;
    }
	
     /**
      * Color dodge for one channel: the base value times 256 divided by the room left above the
      * layer value, capped at 255. With src 50 and dst 55, 12800 / 200 gives 64. With src 100 and
      * dst 155, 25600 / 100 gives 256, which is capped to 255. With dst 0, src 200 gives 51200 /
      * 255 = 200, so a black layer leaves the base nearly unchanged.
      */
     private static int blendChannel(int src, int dst){
        // dst 255 would divide by zero, so it is handled apart and yields 255, full brightness.
        if(dst != 255){
            return (int)(Math.min(255, ((long)src << 8) / (255 - dst)));       
        }else{
            return dst;
        }
    }

}
