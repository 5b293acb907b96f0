/*
 * Serves as one adapter object for many unrelated callback and helper interfaces, keeping all of
 * its state in the single untyped value field. A constructor fills that field. The int constructor
 * builds one of several helper objects chosen by kind, the Object constructor stores its argument,
 * and the keyset constructor stores a key manager. Each working method then casts value to the
 * type it expects: a Parcel for the write methods, a DrawingContext for the canvas transforms, a
 * Float array for resolvePadding, a ByteReader for decodeStream. A holder must therefore be built
 * for the methods it will serve, or those casts fail. Several callbacks are empty or return
 * constants.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.compose.ui.graphics.Canvas;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import expo.modules.kotlin.views.ComposeFunctionHolder;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import okhttp3.ResponseBody;

public class ProxyHolder implements ResponseCallAdapter, GhostViewLike, ResponseCallback, SuccessContinuation, ValueFunction, InstanceProvider, NeighborSource, LifecycleListener, FloatTransformer, DrawTransformer, FloatCombiner, BodyConverter
{
  /**
   * Shared instance from the no-argument constructor, so its value starts null and suits methods
   * that ignore value or, like getSharedPreferences, fill it on demand.
   */
  public static final ProxyHolder INSTANCE = new ProxyHolder();
  public static final Object LOCK = new Object();
  /**
   * The one piece of state; every method that reads it casts it to its own expected type, so its
   * runtime class decides which methods can be called.
   */
  public Object value;
  
  /**
   * Handles no command and reports that by returning false for every input.
   */
  public boolean handleCommand(int paramInt1, int paramInt2, Bundle paramBundle)
  {
    return false;
  }
  /**
   * Node lookups return null and the attach, detach, post and child hooks below do nothing, so
   * this holder exposes no nodes of its own.
   */
  public NodeInfoCompat getFragment(int index) { return null; }
  public NodeInfoCompat getFragmentAt(int index) { return null; }
  public NodeSnapshot getNullFragment() { return null; }
  public void onAttach(EventDispatcher3 eventDispatcher3) {}
  public void onDetach(EventDispatcher3 eventDispatcher3) {}
  public void onPostMessage(int paramInt, NodeInfoCompat paramNodeInfo, String paramString, Bundle paramBundle) {}
  @Override
  public void onChildAttached(ViewGroup parent, View child) {}

  // GhostView reflection
  public static Class ghostViewClass;
  /**
   * Becomes true after the first lookup attempt whether or not it found the class, so a missing
   * class is looked up only once.
   */
  public static boolean ghostViewClassLoaded;
  public static Method ghostViewAddMethod;
  public static boolean ghostViewAddMethodLoaded;
  public static Method ghostViewRemoveMethod;
  public static boolean ghostViewRemoveMethodLoaded;
  
  
  /**
   * Does at most one Class.forName lookup; when the class is absent it logs at info level and
   * leaves ghostViewClass null, so callers must null-check it.
   */
  public static void loadGhostViewClass()
  {
    if (!ghostViewClassLoaded)
    {
      try
      {
        ghostViewClass = Class.forName("android.view.GhostView");
      }
      catch (ClassNotFoundException e)
      {
        Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
      }
      // Set outside the try so that a failed lookup also counts as done.
      ghostViewClassLoaded = true;
    }
  }

  /**
   * Requires value to be a View.
   */
  @Override
  public void setVisibility(int visibility) {
  ((View)this.value).setVisibility(visibility);
  }

  /**
   * Requires value to be an IntFlags, as built by kind 26; true adds the index, false changes
   * nothing.
   */
  public void setFlag(int index, boolean value)
  {
      IntFlags builder = (IntFlags)(this.value);
      if (!value) {
      // Only forces a NullPointerException when value is null; the flags are left as they are.
      builder.getClass();
      } else {
      builder.add(index);
      }
  }
  
  /**
   * These three lifecycle hooks cast the event and value, so wrong types throw, but they change no
   * state.
   */
  @Override
  public void onStart(Object param)
  {
    LifecycleSource event = (LifecycleSource)param;
    ((SharedCompanion)(this.value)).getClass();
  }
  @Override
  public void onPause(Object param)
  {
    LifecycleSource event = (LifecycleSource)param;
    ((SharedCompanion)(this.value)).getClass();
  }
  @Override
  public void onResume(Object param)
  {
    LifecycleSource event = (LifecycleSource)param;
    ((SharedCompanion)(this.value)).getClass();
  }
  /**
   * Failures are ignored, so the tracker's flag stays as it was.
   */
  @Override
  public void onFailure(ApiCall call, Throwable t) {}
  /**
   * Requires value to be a ResponseTracker; the flag is only ever set to true here, never cleared,
   * so one successful response marks it for good.
   */
  @Override
  public void onResponse(ApiCall call, ApiResponse response)
  {
    if (response.raw.isSuccessful())
    {
      ResponseTracker tracker = (ResponseTracker)this.value;
      tracker.successFlag.set(true);
    }
  }

  /**
   * A FixedShapeNode comes back unchanged; any other node is wrapped with the negated offset of
   * the held OffsetSource, e.g. an offset of 3 gives an OffsetShapeNode of -3.
   */
  public ShapeNode wrapNegated(ShapeNode param)
  {
    if (!(param instanceof FixedShapeNode))
    {
      return new OffsetShapeNode(-((OffsetSource)(this.value)).offset(), param);
    }
    return param;
  }

  /**
   * Requires a non-null keyset name; value ends up as the builder's keyset manager, which
   * getKeysetHandle later reads.
   */
  public ProxyHolder(KeysetManagerBuilder builder)
  {
    Context ctx = (Context)builder.context;
    String keysetName = (String)builder.keysetName;
    String prefFileName = (String)builder.prefFileName;
    if (keysetName == null) {
      ErrorThrower.illegalArgument("keysetName cannot be null");
      // Guarantees the null-name branch never falls through: if the helper returns instead of
      // throwing, this throws a NullPointerException.
      throw null;
    }
    Context appCtx = ctx.getApplicationContext();
    // A null preference file name selects the default shared preferences; otherwise the named file
    // is opened with mode 0.
    boolean useBackedKeyset = (prefFileName != null);
    SharedPreferences.Editor editor;
    if (!useBackedKeyset) {
      editor = PreferenceManager.getDefaultSharedPreferences(appCtx).edit();
    } else {
      editor = appCtx.getSharedPreferences(prefFileName, 0).edit();
    }
    this.value = (KeysetEditor)builder.keysetManager;
  }

  // Writes the unit type as a tag byte, followed by the value unless the unit is unspecified.
  public void writeTextUnit(long param)
  {
    // Compares the unit type against 0, 1<<32 and 2<<32 to pick tags 0, 1 and 2; e.g. type 1<<32
    // writes tag 1 and then the float value.
    long cVal = TextUnitBits.type(param);
    int tag = 0;
    boolean isZeroC = TextUnitType.same(cVal, 0L);
    if (!isZeroC)
    {
      boolean isOne = TextUnitType.same(cVal, 4294967296L);
      if (isOne)
      {
        tag = 1;
      }
      else
      {
        boolean isTwo = TextUnitType.same(cVal, 8589934592L);
        if (isTwo)
          tag = 2;
      }
    }
    // The tag goes first so a reader knows whether a float follows it.
    writeByte((byte)tag);
    // A type of 0 writes only the tag byte, with no value after it.
    boolean isAlsoZeroC = TextUnitType.same(TextUnitBits.type(param), 0L);
    if (!isAlsoZeroC) {
        writeFloat(TextUnitBits.value(param));
    }
  }

  /**
   * Both write helpers require value to be a Parcel; writeTextUnit goes through them.
   */
  public void writeFloat(float param)
  {
    ((Parcel)(this.value)).writeFloat(param);
  }

  public void writeByte(byte param)
  {
    ((Parcel)(this.value)).writeByte(param);
  }

  /**
   * Leaves value null, which only suits methods that ignore value or fill it lazily.
   */
  public ProxyHolder()
  {
  }
  
  /**
   * Stores the argument as-is; its class must match the methods later called on this holder.
   */
  public ProxyHolder(Object arg)
  {
    this.value = arg;
  }

  /**
   * Each listed kind builds the object a matching method expects: 7 gives resolvePadding its Float
   * array, 20 gives decodeStream its 10-byte reader, 26 gives setFlag its IntFlags; any unlisted
   * kind stores a node provider built around this holder.
   */
  public ProxyHolder(int kind)
  {
    switch (kind)
      {
        case 6:
          this.value = new CopyOnWriteArrayList<>();
        break;
        
        case 7:
          // One slot per PaddingEdge value, all null until filled; resolvePadding reads indices up
          // to 11, so it needs at least 12 slots.
          this.value = new Float[PaddingEdge.values().length];
        break;

    case 9:
      this.value = (CloseCameraDeviceOnCameraGraphCloseQuirk)CameraQuirks.all().get(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
        break;

      case 20:
        this.value = new ByteReader(10);
        break;

      case 23:
      {
        // The entered check runs before activate and entered is set after it, so a store already
        // entered reports the error instead of activating a second time.
        ManagedValuesStore store = new ManagedValuesStore(1);
        this.value = store;
        if (!store.active) {
          if (store.entered) {
            ComposeErrors.illegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
          }
          store.activate();
          store.entered = true;
        }
        break;
      }
      
      case 26:
        this.value = new IntFlags(5);
        break;

      case 27:
        this.value = new VariantHolder(27);
        break;

      default:
        // API 26 and later get the newer provider, older releases the base one.
        if (Build.VERSION.SDK_INT >= 26) {
          this.value = new NodeProviderCompatApi26(this);
        } else {
          this.value = new NodeProviderCompatBase(this);
        }
        break;
      }
    }

    // Picks the padding for each side, falling back from specific edges to the shared ones.
    public RectF resolvePadding(Context context, int layoutDirection)
    {
      // Each side takes the first non-null slot from its own fallback chain of indices, ending at
      // index 0 and then at 0; unset slots are null and fall through.
      Float[] paddings = (Float[])this.value;
      float bottom = 0.0F;
      // Only 0 and 1 are accepted; 0 is handled after this block and 1 inside it.
      if (layoutDirection != 0)
      {
        // For direction 1 the I18nUtil preference makeRTLFlipLeftAndRightStyles, default true,
        // decides whether left and right swap their middle fallbacks.
        if (layoutDirection == 1) {
          if (context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0)
                  .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true)) {
            // Flipped case: left tries 6, 2, 7, 0 and right tries 5, 1, 7, 0; e.g. slot 6 null and
            // slot 2 = 4 gives left 4.
            Float leftValue = paddings[6];
            float left;
            if (leftValue == null) {
              leftValue = paddings[2];
              if (leftValue == null) {
                leftValue = paddings[7];
                if (leftValue == null) {
                  leftValue = paddings[0];
                  if (leftValue == null) {
                    left = 0.0F;
                  } else {
                    left = leftValue;
                  }
                } else {
                  left = leftValue;
                }
              } else {
                left = leftValue;
              }
            } else {
              left = leftValue;
            }

            // Top uses the same chain in every direction: 9, 3, 11, 8, 0, then 0.
            Float topValue = paddings[9];
            float top;
            if (topValue != null) {
              top = topValue;
            } else {
              topValue = paddings[3];
              if (topValue == null) {
                topValue = paddings[11];
                if (topValue == null) {
                  topValue = paddings[8];
                  if (topValue == null) {
                    topValue = paddings[0];
                    if (topValue == null) {
                      top = 0.0F;
                    } else {
                      top = topValue;
                    }
                  } else {
                    top = topValue;
                  }
                } else {
                  top = topValue;
                }
              } else {
                top = topValue;
              }
            }

            Float rightValue = paddings[5];
            float right;
            if (rightValue == null) {
              rightValue = paddings[1];
              if (rightValue == null) {
                rightValue = paddings[7];
                if (rightValue == null) {
                  rightValue = paddings[0];
                  if (rightValue == null) {
                    right = 0.0F;
                  } else {
                    right = rightValue;
                  }
                } else {
                  right = rightValue;
                }
              } else {
                right = rightValue;
              }
            } else {
              right = rightValue;
            }

            // Bottom tries 10, 4, 11, 8, 0; bottom starts at 0, so an all-null chain needs no else
            // branch.
            Float bottomValue = paddings[10];
            if (bottomValue != null) {
              bottom = bottomValue;
            } else {
              bottomValue = paddings[4];
              if (bottomValue == null) {
                bottomValue = paddings[11];
                if (bottomValue == null) {
                  bottomValue = paddings[8];
                  if (bottomValue == null) {
                    Float allValue = paddings[0];
                    if (allValue != null) {
                      bottom = allValue;
                    }
                  } else {
                    bottom = bottomValue;
                  }
                } else {
                  bottom = bottomValue;
                }
              } else {
                bottom = bottomValue;
              }
            }
            return new RectF(left, top, right, bottom);
          }

          // Unflipped case: left tries 6, 1, 7, 0 and right tries 5, 2, 7, 0.
          Float leftValue = paddings[6];
          float left;
          if (leftValue == null) {
            leftValue = paddings[1];
            if (leftValue == null) {
              leftValue = paddings[7];
              if (leftValue == null) {
                leftValue = paddings[0];
                if (leftValue == null) {
                  left = 0.0F;
                } else {
                  left = leftValue;
                }
              } else {
                left = leftValue;
              }
            } else {
              left = leftValue;
            }
          } else {
            left = leftValue;
          }

          Float topValue = paddings[9];
          float top;
          if (topValue != null) {
            top = topValue;
          } else {
            topValue = paddings[3];
            if (topValue == null) {
              topValue = paddings[11];
              if (topValue == null) {
                topValue = paddings[8];
                if (topValue == null) {
                  topValue = paddings[0];
                  if (topValue == null) {
                    top = 0.0F;
                  } else {
                    top = topValue;
                  }
                } else {
                  top = topValue;
                }
              } else {
                top = topValue;
              }
            } else {
              top = topValue;
            }
          }

          Float rightValue = paddings[5];
          float right;
          if (rightValue == null) {
            rightValue = paddings[2];
            if (rightValue == null) {
              rightValue = paddings[7];
              if (rightValue == null) {
                rightValue = paddings[0];
                if (rightValue == null) {
                  right = 0.0F;
                } else {
                  right = rightValue;
                }
              } else {
                right = rightValue;
              }
            } else {
              right = rightValue;
            }
          } else {
            right = rightValue;
          }

          Float bottomValue = paddings[10];
          if (bottomValue != null) {
            bottom = bottomValue;
          } else {
            bottomValue = paddings[4];
            if (bottomValue == null) {
              bottomValue = paddings[11];
              if (bottomValue == null) {
                bottomValue = paddings[8];
                if (bottomValue == null) {
                  Float allValue = paddings[0];
                  if (allValue != null) {
                    bottom = allValue;
                  }
                } else {
                  bottom = bottomValue;
                }
              } else {
                bottom = bottomValue;
              }
            } else {
              bottom = bottomValue;
            }
          }
          return new RectF(left, top, right, bottom);
        }
        // Any direction other than 0 or 1 is rejected, and null is returned if the helper does not
        // throw.
        ErrorThrower.illegalArgument("Expected resolved layout direction");
        return null;
      }

      // Direction 0: left tries 5, 1, 7, 0 and right tries 6, 2, 7, 0, so slot 5 sets the left
      // side here but the right side under direction 1.
      Float leftValue = paddings[5];
      float left;
      if (leftValue == null) {
        leftValue = paddings[1];
        if (leftValue == null) {
          leftValue = paddings[7];
          if (leftValue == null) {
            leftValue = paddings[0];
            if (leftValue == null) {
              left = 0.0F;
            } else {
              left = leftValue;
            }
          } else {
            left = leftValue;
          }
        } else {
          left = leftValue;
        }
      } else {
        left = leftValue;
      }

      Float topValue = paddings[9];
      float top;
      if (topValue == null) {
        topValue = paddings[3];
        if (topValue == null) {
          topValue = paddings[11];
          if (topValue == null) {
            topValue = paddings[8];
            if (topValue == null) {
              topValue = paddings[0];
              if (topValue == null) {
                top = 0.0F;
              } else {
                top = topValue;
              }
            } else {
              top = topValue;
            }
          } else {
            top = topValue;
          }
        } else {
          top = topValue;
        }
      } else {
        top = topValue;
      }

      Float rightValue = paddings[6];
      float right;
      if (rightValue == null) {
        rightValue = paddings[2];
        if (rightValue == null) {
          rightValue = paddings[7];
          if (rightValue == null) {
            rightValue = paddings[0];
            if (rightValue == null) {
              right = 0.0F;
            } else {
              right = rightValue;
            }
          } else {
            right = rightValue;
          }
        } else {
          right = rightValue;
        }
      } else {
        right = rightValue;
      }

      Float bottomValue = paddings[10];
      if (bottomValue != null) {
        bottom = bottomValue;
      } else {
        bottomValue = paddings[4];
        if (bottomValue == null) {
          bottomValue = paddings[11];
          if (bottomValue == null) {
            bottomValue = paddings[8];
            if (bottomValue == null) {
              Float allValue = paddings[0];
              if (allValue != null) {
                bottom = allValue;
              }
            } else {
              bottom = bottomValue;
            }
          } else {
            bottom = bottomValue;
          }
        } else {
          bottom = bottomValue;
        }
      }
      return new RectF(left, top, right, bottom);
    }

  /**
   * Requires value to be a ClassMapper; maps each supertype to its class node, keeping supertype
   * order and any duplicates.
   */
  @Override
  public Iterable collectRelatedItems(Object param) {
     ClassMapper classifierDependencies = (ClassMapper)(this.value);
     Collection superTypes = ((ClassNode)param).getTypeConstructor().getSupertypes();
     Iterable superTypeList = (Iterable)superTypes;

     ArrayList parents = new ArrayList<>();
     for (SuperType superType : (Iterable<SuperType>)superTypeList) {
       TypeDeclaration declaration = superType.getConstructor().getDeclarationDescriptor();
       ClassNode parent = null;
       TypeDeclaration original;
       // Supertypes with no declaration, or whose original declaration is not a ClassNode, are
       // skipped.
       if (declaration != null) {
         original = declaration.getOriginal();
       } else {
         original = null;
       }
       ClassNode superClassDescriptor;
       if (original instanceof ClassNode) {
         superClassDescriptor = (ClassNode)original;
       } else {
         superClassDescriptor = null;
       }
       if (superClassDescriptor != null) {
         parent = classifierDependencies.map(superClassDescriptor);
         // When the mapper has no entry, the unmapped descriptor itself is kept.
         if (parent == null) {
           parent = superClassDescriptor;
         }
       }
       if (parent != null) {
         parents.add(parent);
       }
     }
     return parents;
  }
  
  /**
   * Requires value to be a BodyConverter; a null conversion result becomes an empty Optional
   * rather than null.
   */
  @Override
  public Object convert(Object param) {
    ResponseBody body = (ResponseBody)param;
    return Optional.ofNullable(((BodyConverter)this.value).convert(body));
  }
  
  /**
   * Returns the future right after enqueueing, before any response; the CallbackAdapter completes
   * it later.
   */
  @Override
  public Object adapt(ApiCall call) {
    QueuedCall queuedCall = (QueuedCall)call;
    CancellableCallFuture cont = new CancellableCallFuture(queuedCall);
    queuedCall.enqueue(new CallbackAdapter(cont, 11));
    return cont;
  }
  
  /**
   * Always yields 0 regardless of the inputs.
   */
  @Override
  public float measureFloat(float var1, float var2) {
  return 0.0F;
  }

  /**
   * These canvas methods require value to be a DrawingContext and act on whatever canvas it
   * currently returns.
   */
  @Override
  public void translate(float dx, float dy)
  {
    Canvas canvas = ((DrawingContext)this.value).getCanvas();
    canvas.translate(dx, dy);
  }

  @Override
  public void transform(float[] matrix)
  {
    ((DrawingContext)this.value).getCanvas().concat_58bKbWc(matrix);
  }

  /**
   * The pivot packs X float bits in the high 32 bits and Y in the low 32. The steps translate to
   * the pivot, rotate, then translate back, so the rotation is about the pivot, not the origin;
   * e.g. a pivot (10, 20) gives translate(10, 20), rotate, translate(-10, -20).
   */
  @Override
  public void rotateAt(float degrees, long pivot)
  {
    DrawingContext obj = (DrawingContext)this.value;
    Canvas canvas = obj.getCanvas();
    int pivotXBits = (int)(pivot >> 32);
    float pivotX = Float.intBitsToFloat(pivotXBits);
    int pivotYBits = (int)(pivot & 0xffffffffL);
    canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
    canvas.rotate(degrees);
    canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
  }


  /**
   * Returns the center of the context's packed size, still in packed form.
   */
  @Override
  public long getCenter()
  {
    DrawingContext context = (DrawingContext)this.value;
    return SizeMath.center(context.getSize_NH_jbRc());
  }
  
  /**
   * Requires value to be a ScaleSource and passes the input straight through.
   */
  @Override
  public float scaleFloat(float var1)
  {
    return ((ScaleSource)this.value).scaleFloat(var1);
  }

  /**
   * Ignores its argument and returns the held CachedResult.
   */
  @Override
  public Object apply_2(Object param)
  {
    Void ignored = (Void)param;
    return (CachedResult)this.value;
  }

  @Override
  public void clipRect_N_I0leg(float left, float top, float right, float bottom, int clipOp) {
    Canvas canvas = ((DrawingContext)this.value).getCanvas();
    canvas.clipRect_N_I0leg(left, top, right, bottom, clipOp);
  }

  /**
   * Always passes clip operation 1.
   */
  @Override
  public void clipPath(DrawPath path) {
    Canvas canvas = ((DrawingContext)this.value).getCanvas();
    canvas.clipPath_mtrdD_E(path, 1);
  }

  // Shrinks the drawing size by the insets and moves the origin to the top-left inset.
  @Override
  public void inset(float left, float top, float right, float bottom)
  {
    DrawingContext context = (DrawingContext)this.value;
    Canvas canvas = context.getCanvas();
    // Size is packed with width in the high 32 bits and height in the low 32; e.g. 100x50 with
    // left 10, right 5, top 2 and bottom 3 becomes 85x45, then the origin moves by (10, 2).
    float width = Float.intBitsToFloat((int)(context.getSize_NH_jbRc() >> 32)) - (right + left);
    float height = Float.intBitsToFloat((int)(context.getSize_NH_jbRc() & 0xffffffffL)) - (bottom + top);
    long widthBits = Float.floatToRawIntBits(width);
    long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
    // Written as not-greater-or-equal, so a NaN width or height fails too, not just a negative
    // one.
    if (!(Float.intBitsToFloat((int)(size >> 32)) >= 0.0F)
            || !(Float.intBitsToFloat((int)(size & 0xffffffffL)) >= 0.0F)) {
      SizeChecks.fail("Width and height must be greater than or equal to zero");
    }
    // The size is replaced before the origin moves, so later calls see the inset area with its
    // top-left at the new origin.
    context.setSize(size);
    canvas.translate(left, top);
  }

  /**
   * Same pivot unpacking and translate-apply-translate order as rotateAt, so scaling is about the
   * pivot.
   */
  @Override
  public void scaleAt(float scaleX, float scaleY, long pivot)
  {
    DrawingContext obj = (DrawingContext)this.value;
    Canvas canvas = obj.getCanvas();
    int pivotXBits = (int)(pivot >> 32);
    float pivotX = Float.intBitsToFloat(pivotXBits);
    int pivotYBits = (int)(pivot & 0xffffffffL);
    canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
    canvas.scale(scaleX, scaleY);
    canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
  }

  /**
   * Requires value to be a DispatcherModule whose dispatcher is not null.
   */
  @Override
  public Object get()
  {
    DispatcherRef result = (DispatcherRef)((DispatcherModule) value).dispatcher;
    NullChecks.checkNotNull(result);
    return result;
  }

  // Peeks the ID3 tags in front of the first audio frame and decodes the first one.
  public TagMetadata decodeStream(PeekableInput input, FramePredicate framePredicate, int maxAttempts) {
    // The reader from kind 20 starts at 10 bytes; the first miss reserves 20 so the sliding window
    // can reach index 19.
    ByteReader buffer = (ByteReader)(this.value);
    int peekedBytes = 0;
    TagMetadata metadata = null;
    // Each ID3 tag found breaks out of the inner loop, and scanning restarts with attempt 0 just
    // past that tag.
    while (true) {
      int attempt = 0;
      while (true) {
        // Attempt 0 peeks 10 bytes, and each later attempt peeks one more byte at the window end;
        // e.g. attempt 3 reads into index 12 and scans data[3..13).
        int offset = attempt % 10;
        int end = offset + 10;
        // At attempts 10, 20 and so on the window wraps: the bytes at 10..18 move to 0..8 and the
        // new byte lands at index 9.
        if (offset == 0 && attempt != 0) {
          byte[] data = buffer.data;
          System.arraycopy(data, 10, data, 0, 9);
        }
        int length;
        if (attempt == 0) {
          length = 10;
        } else {
          length = 1;
        }
        try {
          // lets the checked EOFException be caught below
          if (false) {
            throw (EOFException) null;
          }
          input.peekFully(end - length, length, buffer.data);
        }
        catch (EOFException ex) {
          input.resetPeekPosition();
          input.advancePeekPosition(peekedBytes);
          return metadata;
        }
        buffer.setPosition(offset);
        buffer.setLimit(end);
        if (buffer.bytesLeft() < 3) {
          BufferErrors.outOfRange(buffer.position, buffer.limit);
          return null;
        }
        int marker = buffer.readUnsignedInt24();
        // Rewinds over the 3 marker bytes so tagStart points at the marker and a later readInt
        // sees the same bytes.
        int tagStart = buffer.position -= 3;
        // 0x494433, the "ID3" marker
        if (marker == 4801587) {
          // Skips the remaining 6 header bytes and reads the synchsafe size, which excludes the
          // 10-byte header; e.g. a size of 1000 gives 1010.
          buffer.skipBytes(6);
          int tagSize = buffer.readSynchSafeInt();
          int totalSize = tagSize + 10;
          // Only the first tag is decoded; later tags are skipped by advancing the peek position
          // over their bodies.
          if (metadata == null) {
            byte[] tagData = new byte[totalSize];
            System.arraycopy(buffer.data, tagStart, tagData, 0, 10);
            // The 10 header bytes are already copied in, so the body is peeked in after them.
            input.peekFully(10, tagSize, tagData);
            metadata = new TagDecoder(framePredicate).decode(tagData, totalSize);
          } else {
            input.advancePeekPosition(tagSize);
          }
          peekedBytes += totalSize;
          break;
        }
        // A word that is not a valid frame header slides the window one byte, up to maxAttempts
        // times; a valid header, or running out of attempts, ends the scan.
        if (AudioHeader.frameSize(buffer.readInt()) == -1) {
          if (attempt == 0) {
            buffer.reserve(20);
          }
          if (++attempt <= maxAttempts) {
            continue;
          }
        }
        // The peek position is left just past the tags, so the caller's next peek starts at the
        // audio data.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
      }
    }
  }

  /**
   * Requires value to be the KeysetEditor stored by the keyset constructor; it locks both this
   * holder and the manager while the keyset is built and wrapped.
   */
  public synchronized KeyHandle getKeysetHandle() throws GeneralSecurityException {
    KeysetEditor keyManager = (KeysetEditor)(this.value);
    KeyHandle handle;
    synchronized (keyManager)
    {
      handle = KeyHandle.fromKeyset((KeysetProto)((KeysetBuilder)keyManager.builder).build());
    }
    return handle;
  }

  public StateHolder getStateHolder() {
    return (StateHolder)this.value;
  }

  /**
   * On the first call, fetches the preference file from AppContext.context, which must already be
   * set, and caches it in value for later calls.
   */
  public SharedPreferences getSharedPreferences() {
    if ((SharedPreferences)this.value == null) {
      this.value = AppContext.context.getSharedPreferences("io.invertase.firebase", 0);
    }
    return (SharedPreferences)this.value;
  }
  
  @Override
public Task then(Object param) {
    AppSettings instance = (AppSettings)param;
    CrashController reportManager = ((SendReportsTask)(this.value)).controller;
    // With no settings it logs a warning and returns an already-finished task with a null result,
    // sending nothing.
    if (instance == null) {
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        return Tasks.forResult(null);
    }
    // The returned task completes only when both the pending-event wait and the report send have
    // completed.
    return Tasks.whenAll(new Task[]{CrashController.awaitPendingEvents(reportManager), reportManager.coordinator.sendReports(null, (WorkerExecutor)reportManager.executors.worker)});
}

  /**
   * Both getters return constants and never read value.
   */
  public UUID getUuid() {
  return UuidDefaults.DEFAULT;
  }

    public int getFormatVersion() {
      return 1;
    }

/**
 * Requires value to be a FunctionRegistry. Registers the function's name with two argument types
 * in order: a ComposeFunctionHolder of ComposeFunctionProps, then a String. It returns a handle
 * carrying the same name.
 */
public Object createFunctionDefinition(NamedFunction function)
{
  // Fails fast with a NullPointerException on a null function, before anything is registered.
  function.getClass();
  
  FunctionRegistry builder = (FunctionRegistry)(this.value);
  String name = function.getName();

  // The cache key pairs the Kotlin class with Boolean.FALSE; on a miss the argument type is built
  // here.
  Pair holderKey = new Pair<>(KClassFactory.factory.kotlinClass(ComposeFunctionHolder.class), Boolean.FALSE);
  ArgumentType holderConverter = (ArgumentType)ArgumentTypeCache.cache.get(holderKey);
  if (holderConverter == null)
  {
    Object result;
    // Any Throwable while building the eager converter is captured, and the lazy converter built
    // from a KType is used instead.
    try {
      KTypeWrapper descriptor = KTypeProvider.create(TypeReferences.typeOf(ComposeFunctionHolder.class, false,
              Arrays.asList(new TypeArgument[]{TypeReferences.simple(ComposeFunctionProps.class, false, null)})));
      result = new TypedConverter(descriptor, ConverterLambdas.composeHolder);
    } catch (Throwable e) {
      result = new ExceptionWrapper(e);
    }
    TypedConverter converter = (TypedConverter)(result instanceof ExceptionWrapper ? null : result);
    if (converter == null) {
      KType argumentType = KClassFactory.typeOf(ComposeFunctionProps.class);
      converter = TypeFactory.lazyOf(KClassFactory.genericTypeOf(ComposeFunctionHolder.class, KTypeProjection.Companion.invariant(argumentType)));
    }
    holderConverter = new ArgumentType(null, converter);
  }

  Pair stringKey = new Pair<>(KClassFactory.factory.kotlinClass(String.class), Boolean.FALSE);
  ArgumentType stringConverter = (ArgumentType)ArgumentTypeCache.cache.get(stringKey);
  if (stringConverter == null)
  {
    Object result;
    try {
      KTypeWrapper descriptor = KTypeProvider.create(TypeReferences.typeOf(String.class, false, null));
      result = new TypedConverter(descriptor, StringConverter.INSTANCE);
    } catch (Throwable e) {
      result = new ExceptionWrapper(e);
    }
    TypedConverter converter = (TypedConverter)(result instanceof ExceptionWrapper ? null : result);
    // Same fallback as for the holder type: a lazy String converter replaces a failed eager one.
    TypedConverter resolved = converter == null ? TypeFactory.lazyOf(KClassFactory.typeOf(String.class)) : converter;
    stringConverter = new ArgumentType(null, resolved);
  }
  builder.register(name, new ArgumentType[]{holderConverter, stringConverter});

  return new FunctionHandle(function.getName());
  }

  /**
   * Requires value to be a reflection Type and returns it unchanged.
   */
  @Override
  public Type responseType() {
    return (Type)this.value;
  }

}
