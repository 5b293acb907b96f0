/*
 * Acts as a Kotlin no-argument function whose result is chosen by an integer case index fixed at
 * construction, so one class serves as many separate suppliers. Cases return Unit, state holders
 * with fixed starting values, new objects, lookups from the AppContainer graph, a random UUID
 * string, codec support tables keyed by camera dynamic range, MIME sets, or Expo package lists
 * loaded by reflection. Every call to invoke runs its case again, so cases that build objects
 * build them again each time.
 */
package unnamed;

import android.util.Log;

import androidx.camera.core.DynamicRange;

import com.facebook.react.bridge.ModuleSpec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ModuleConfigSupplier implements Function0 {
   public final int caseIndex;

   /**
    * Ignores both arguments and fixes the case at 16, so invoke returns EmptyCollections.INSTANCE.
    */
   public ModuleConfigSupplier(HostScope scope, HostState state) {
      caseIndex = 16;
   }

   public ModuleConfigSupplier(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
      int caseIndex = this.caseIndex;
      // Stays null unless the reflective construction in case 22 succeeds, which makes that case
      // return null on failure.
      ModulesProvider provider = null;
      switch (caseIndex) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return null;
         case 2:
            return (AppService) AppContainer.instance.graph().serviceFactory.create();
         case 3:
            return AppContainer.instance.graph().config;
         case 4:
            // The starting state is the pair (false, "0").
            return StateHolders.of(TuplesKt.to(Boolean.FALSE, "0"));
         case 5:
            return StateHolders.of(null);
         case 6:
            return StateHolders.of(Boolean.FALSE);
         case 7:
            return StateHolders.of(Boolean.FALSE);
         case 8:
            {
               // Reading the static field initializes InitialDefaults on first use; the case
               // itself returns 0.0 boxed as a Float.
               DefaultsHolder defaults = InitialDefaults.DEFAULTS;
               return 0.0F;
            }
         case 9:
            {
               DefaultsHolder defaults = TargetDefaults.DEFAULTS;
               return 0.0F;
            }
         case 10:
            return Unit.INSTANCE;
         case 11:
            return new DefaultModel();
         case 12:
            // Maps the name DebuggingOverlay to a view-manager spec whose provider is built with
            // case 2.
            return MapsKt.mapOf(
               TuplesKt.to("DebuggingOverlay", ModuleSpec.Companion.viewManagerSpec(new ViewManagerProvider(2)))
            );
         case 13:
            return Unit.INSTANCE;
         case 14:
            return Unit.INSTANCE;
         case 15:
            // A new random UUID string on every call.
            return UUID.randomUUID().toString();
         case 16:
            return EmptyCollections.INSTANCE;
         case 17:
            return Unit.INSTANCE;
         case 18:
            {
               // As in cases 8 and 9, the static read happens before returning; the result is
               // Boolean.TRUE.
               float value = FloatConstants.VALUE;
               return Boolean.TRUE;
            }
         case 19:
            {
               // Codec tables per dynamic range; inner maps are keyed by format index (0 or 1).
               DynamicRange sdrRange = DynamicRange.SDR;
               String videoMime = CodecMimeTypes.MP4_VIDEO_MIME;
               LinkedHashMap sdrTable = new LinkedHashMap<>();
               Integer firstFormat = 0;
               // The get-then-put creates the inner map for a format only if it is missing;
               // because sdrTable was just created, the map is always created here.
               Object sdrFirstEntry = sdrTable.get(firstFormat);
               if (sdrFirstEntry == null) {
                  sdrFirstEntry = new LinkedHashMap<>();
                  sdrTable.put(firstFormat, sdrFirstEntry);
               }
               Map sdrFirstMap = (Map) sdrFirstEntry;
               // Format 0's map receives the MP4-family video types together with the MP4 audio
               // list through register.
               new SoSourceSet(0, sdrFirstMap, 6)
                  .register(
                     SetsKt.setOf(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", CodecMimeTypes.MP4_VIDEO_MIME,
                        CodecMimeTypes.MP4_SDR_VIDEO_MIME, CodecMimeTypes.MP4_HDR_VIDEO_MIME, CodecMimeTypes.MP4_EXTRA_HDR_VIDEO_MIME}),
                     (List) CodecMimeTypes.mp4AudioMimes.getValue()
                  );
               Integer secondFormat = 1;
               Object sdrSecondEntry = sdrTable.get(secondFormat);
               if (sdrSecondEntry == null) {
                  sdrSecondEntry = new LinkedHashMap<>();
                  sdrTable.put(secondFormat, sdrSecondEntry);
               }
               Map sdrSecondMap = (Map) sdrSecondEntry;
               // Format 1 receives VP8 and the WebM video type together with the WebM audio list.
               new SoSourceSet(1, sdrSecondMap, 6)
                  .register(
                     SetsKt.setOf(new String[]{"video/x-vnd.on2.vp8", CodecMimeTypes.WEBM_VIDEO_MIME}),
                     (List) CodecMimeTypes.webmAudioMimes.getValue()
                  );
               // SDR gets both formats, while HLG below gets only format 0, with the MP4, HDR MP4
               // and extra HDR MP4 types.
               Pair sdrPair = TuplesKt.to(sdrRange, new CodecSupport(sdrTable));
               DynamicRange hlgRange = DynamicRange.HLG_10_BIT;
               LinkedHashMap hlgTable = new LinkedHashMap<>();
               Object hlgFirstEntry = hlgTable.get(firstFormat);
               if (hlgFirstEntry == null) {
                  hlgFirstEntry = new LinkedHashMap<>();
                  hlgTable.put(firstFormat, hlgFirstEntry);
               }
               Map hlgFirstMap = (Map) hlgFirstEntry;
               new SoSourceSet(0, hlgFirstMap, 6)
                  .register(
                     SetsKt.setOf(new String[]{CodecMimeTypes.MP4_VIDEO_MIME, CodecMimeTypes.MP4_HDR_VIDEO_MIME,
                        CodecMimeTypes.MP4_EXTRA_HDR_VIDEO_MIME}),
                     (List) CodecMimeTypes.mp4AudioMimes.getValue()
                  );
               Pair hlgPair = TuplesKt.to(hlgRange, new CodecSupport(hlgTable));
               DynamicRange hdr10Range = DynamicRange.HDR10_10_BIT;
               LinkedHashMap hdr10Table = new LinkedHashMap<>();
               Object hdr10FirstEntry = hdr10Table.get(firstFormat);
               if (hdr10FirstEntry == null) {
                  hdr10FirstEntry = new LinkedHashMap<>();
                  hdr10Table.put(firstFormat, hdr10FirstEntry);
               }
               Map hdr10FirstMap = (Map) hdr10FirstEntry;
               new SoSourceSet(0, hdr10FirstMap, 6)
                  .register(
                     SetsKt.setOf(new String[]{CodecMimeTypes.MP4_VIDEO_MIME, CodecMimeTypes.MP4_HDR_VIDEO_MIME,
                        CodecMimeTypes.MP4_EXTRA_HDR_VIDEO_MIME}),
                     (List) CodecMimeTypes.mp4AudioMimes.getValue()
                  );
               // Unlike HLG, HDR10 also gets format 1, limited to the single WebM video type.
               Integer hdr10SecondFormat = 1;
               Object hdr10SecondEntry = hdr10Table.get(hdr10SecondFormat);
               if (hdr10SecondEntry == null) {
                  hdr10SecondEntry = new LinkedHashMap<>();
                  hdr10Table.put(hdr10SecondFormat, hdr10SecondEntry);
               }
               Map hdr10SecondMap = (Map) hdr10SecondEntry;
               new SoSourceSet(1, hdr10SecondMap, 6)
                  .register(ArrayHelper.singleton(CodecMimeTypes.WEBM_VIDEO_MIME), (List) CodecMimeTypes.webmAudioMimes.getValue());
               Pair hdr10Pair = TuplesKt.to(hdr10Range, new CodecSupport(hdr10Table));
               DynamicRange hdr10PlusRange = DynamicRange.HDR10_PLUS_10_BIT;
               LinkedHashMap hdr10PlusTable = new LinkedHashMap<>();
               Object hdr10PlusFirstEntry = hdr10PlusTable.get(firstFormat);
               if (hdr10PlusFirstEntry == null) {
                  hdr10PlusFirstEntry = new LinkedHashMap<>();
                  hdr10PlusTable.put(firstFormat, hdr10PlusFirstEntry);
               }
               Map hdr10PlusFirstMap = (Map) hdr10PlusFirstEntry;
               // HDR10+ keeps only format 0 and leaves out MP4_EXTRA_HDR_VIDEO_MIME.
               new SoSourceSet(0, hdr10PlusFirstMap, 6)
                  .register(
                     SetsKt.setOf(new String[]{CodecMimeTypes.MP4_VIDEO_MIME, CodecMimeTypes.MP4_HDR_VIDEO_MIME}),
                     (List) CodecMimeTypes.mp4AudioMimes.getValue()
                  );
               // The resulting map holds six entries: SDR, HLG, HDR10, HDR10+, then the two Dolby
               // Vision ranges, which take their value from separate calls to dolbyVisionSupport
               // instead of a table built here.
               return MapsKt.mapOf(
                  sdrPair,
                  hlgPair,
                  hdr10Pair,
                  TuplesKt.to(hdr10PlusRange, new CodecSupport(hdr10PlusTable)),
                  TuplesKt.to(DynamicRange.DOLBY_VISION_8_BIT, CodecMimeTypes.dolbyVisionSupport()),
                  TuplesKt.to(DynamicRange.DOLBY_VISION_10_BIT, CodecMimeTypes.dolbyVisionSupport())
               );
            }
         case 20:
            // A fixed audio set of AAC (audio/mp4a-latm), AMR-NB (audio/3gpp) and AMR-WB.
            return SetsKt.setOf(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
         case 21:
            // Vorbis plus the WebM audio constant.
            return SetsKt.setOf(new String[]{"audio/vorbis", CodecMimeTypes.WEBM_AUDIO_MIME});
         case 22:
            // Builds GeneratedPackageList reflectively through its public no-argument constructor.
            // Any Exception from the lookup, the construction or the cast is logged, and null is
            // returned.
            try {
               PackageListCompanion companion = GeneratedPackageList.Companion;
               Object instance = GeneratedPackageList.class.getConstructor().newInstance();
               provider = (ModulesProvider) instance;
            } catch (Exception e) {
               Log.e("ExpoModulesHelper", "Couldn't get expo modules list.", e);
            }
            return provider;
         case 23:
            {
               List list;
               try {
                  PackageListCompanion companion = GeneratedPackageList.Companion;
                  // Calls the static getPackageList with a null receiver, then sorts the result
                  // with PackageOrdering case 15. On any Exception the error is logged and
                  // EmptyListValue.INSTANCE is returned, so callers always receive a list.
                  Object packages = GeneratedPackageList.class.getMethod("getPackageList").invoke(null);
                  list = CollectionsKt.sortedWith((List) packages, new PackageOrdering(15));
               } catch (Exception e) {
                  Log.e("ExpoModulesPackage", "Couldn't get expo package list.", e);
                  list = EmptyListValue.INSTANCE;
               }
               return list;
            }
         case 24:
            // Fetches the service held in the graph's serviceEntry and casts it to AppService.
            return (AppService) AppContainer.instance.graph().services().serviceEntry.lazyValue.getValue();
         case 25:
            return Unit.INSTANCE;
         case 26:
            return Unit.INSTANCE;
         case 27:
            return StateHolders.of(Boolean.FALSE);
         case 28:
            // -3.4028235E38F is -Float.MAX_VALUE, the lowest finite float, followed by two zeros.
            return new BoundedValue(-3.4028235E38F, 0.0F, 0.0F);
         // Any index without its own case, including negative ones, gets a state holder of false,
         // the same as cases 6, 7 and 27.
         default:
            return StateHolders.of(Boolean.FALSE);
      }
   }
}
