package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelKt;

import expo.modules.camera.ExpoCameraView;
import expo.modules.ui.DatePickerResult;
import expo.modules.ui.DateRangePickerResult;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.m5.home.data.Link;
import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs;
import io.intercom.android.sdk.models.Header;
import io.intercom.android.sdk.models.Ticket;
import io.intercom.android.sdk.survey.model.SurveyData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

// 根据 kind 选择要执行的回调分支
public final class DispatchingLambda implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchingLambda(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean lightBars = true;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                ((Function1) receiver).invoke(((z92) argument).c);
                return Unit.INSTANCE;
            case 1: {
                ge8 navigator = (ge8) receiver;
                pea route = (pea) argument;
                c1f.i(navigator, new TransitionArgs(EnterTransitionStyle.SLIDE_UP, ExitTransitionStyle.SLIDE_DOWN, 12), route.a, 1);
                return Unit.INSTANCE;
            }
            case 2: {
                il2 source = (il2) receiver;
                pj2 target = (pj2) argument;
                return new lj8(source.e, source.d, target);
            }
            case 3: {
                rn2 viewModel = (rn2) receiver;
                io.intercom.android.sdk.models.j removed = (io.intercom.android.sdk.models.j) argument;
                wvb stateFlow = viewModel.getB0();
                Object current;
                kk2 conversationState;
                Map map;
                // 以比较并交换的方式更新状态，失败时重试
                do {
                    current = stateFlow.getValue();
                    conversationState = (kk2) current;
                    map = MapsKt.toMutableMap(conversationState.a);
                    map.remove(removed.n);
                } while (!stateFlow.n(current, kk2.b(conversationState, map, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, false, null, null, null, 8388606)));
                return Unit.INSTANCE;
            }
            case 4: {
                ul7 permissionLauncher = (ul7) receiver;
                Context context = (Context) argument;
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                } else {
                    Uri fromParts = Uri.fromParts("package", context.getPackageName(), null);
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(fromParts);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                lu2 viewModel = (lu2) receiver;
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                MetricsTracker metricTracker = viewModel.a0;
                Long ticketTypeId = viewModel.c0;
                String conversationId = viewModel.b0;
                if (conversationId == null) {
                    conversationId = "";
                }
                MetricEvent metricObject = metricTracker.startMetric("submitted", "create_ticket_form", "messenger", viewModel.V.a);
                metricObject.a(ticketTypeId, "ticket_type_id");
                metricObject.a(conversationId, "conversation_id");
                metricTracker.track(metricObject);
                wvb uiState = viewModel.e0;
                if (uiState.getValue() instanceof cu2) {
                    Object value = uiState.getValue();
                    value.getClass();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.Z, null, new l1((cu2) value, viewModel, coroutineScope, null, 27), 2);
                }
                return Unit.INSTANCE;
            }
            case 6:
                ((lu2) receiver).b((List) argument);
                return Unit.INSTANCE;
            case 7:
                ((Function1) receiver).invoke(new DatePickerResult(((l33) argument).k()));
                return Unit.INSTANCE;
            case 8:
                ((Function1) receiver).invoke(new DateRangePickerResult(((k43) argument).l(), ((k43) argument).k()));
                return Unit.INSTANCE;
            case 9: {
                long packed = gwe.e(((vbc) receiver).J((ux6) ((Function0) argument).invoke()));
                return new u76(packed);
            }
            case 10:
                ((bcc) receiver).d.invoke((gcc) argument);
                return Unit.INSTANCE;
            case 11:
                ((ej3) receiver).e((md8) argument, false);
                return Unit.INSTANCE;
            case 12:
                ((Function1) receiver).invoke(new us(String.valueOf(((SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption.EmojiRatingOption) argument).getValue())));
                return Unit.INSTANCE;
            case 13: {
                a34 holder = (a34) receiver;
                String serialName = (String) argument;
                SerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) holder.c;
                if (descriptor == null) {
                    Enum[] values = (Enum[]) holder.b;
                    PluginGeneratedSerialDescriptor created = new PluginGeneratedSerialDescriptor(serialName, null, values.length);
                    for (Enum value : values) {
                        created.addElement(value.name(), false);
                    }
                    return created;
                }
                return descriptor;
            }
            case 14:
                LinkOpener.open(((Header.Expanded.SocialAccount) receiver).getProfileUrl(), (Context) argument, AppContainer.get().services().getRequestParams(), false);
                return Unit.INSTANCE;
            case 15:
                return ExpoCameraView.d((gy) receiver, (ExpoCameraView) argument);
            case 16: {
                Link link = (Link) receiver;
                Context context = (Context) argument;
                AppContainer injector = AppContainer.get();
                MetricsTracker metricTracker = injector.services().metrics();
                metricTracker.track(metricTracker.startMetric("clicked", "external_link", "messenger", "home"));
                LinkOpener.open(link.getUrl(), context, injector.services().getRequestParams(), false);
                return Unit.INSTANCE;
            }
            case 17:
                LinkOpener.open(((Ticket.TicketAttribute.FilesAttribute.File) receiver).getUrl(), (Context) argument, AppContainer.get().services().getRequestParams(), false);
                return Unit.INSTANCE;
            case 18: {
                Window window = (Window) receiver;
                View view = (View) argument;
                xg8 insetsHelper = new xg8(view);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new jxd(window, insetsHelper)
                        : sdk >= 30 ? new ixd(window, insetsHelper) : sdk >= 26 ? new hxd(window, insetsHelper) : new gxd(window, insetsHelper))
                        .f(false);
                return Unit.INSTANCE;
            }
            case 19:
                ((tea) receiver).a = NodeLocals.currentValueOf((fy4) argument, cb9.a);
                return Unit.INSTANCE;
            case 20:
                ((tea) receiver).a = ((iy4) argument).x0();
                return Unit.INSTANCE;
            case 21:
                ((tea) receiver).a = NodeLocals.currentValueOf((ny4) argument, cb9.a);
                return Unit.INSTANCE;
            case 22: {
                qs7 entry = (qs7) argument;
                ((Function2) receiver).invoke(entry.d.toString(), entry.a);
                return Unit.INSTANCE;
            }
            case 23:
                ((Function1) receiver).invoke(((Block) argument).getUrl());
                return Unit.INSTANCE;
            case 24: {
                ge8 navigator = (ge8) receiver;
                Function0 fallback = (Function0) argument;
                if (navigator.b() == null) {
                    fallback.invoke();
                } else {
                    navigator.d();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                SearchViewModel viewModel = (SearchViewModel) receiver;
                String value = (String) argument;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getSearchContext(), null, new SuspendBlock(viewModel, value, null, 5), 2);
                return Unit.INSTANCE;
            }
            case 26:
                ((SearchViewModel) receiver).b((Set) argument);
                return Unit.INSTANCE;
            case 27:
                ((ql5) receiver).d((Modifier.Node) argument);
                return Unit.INSTANCE;
            case 28:
                CoroutineLauncher.launch((CoroutineScope) receiver, null, null, new o0((a52) argument, null, 6), 3);
                return Unit.INSTANCE;
            default: {
                Window window = (Window) receiver;
                tvb state = (tvb) argument;
                View decorView = window.getDecorView();
                xg8 insetsHelper = new xg8(decorView);
                int sdk = Build.VERSION.SDK_INT;
                aze controller = sdk >= 35 ? new jxd(window, insetsHelper)
                        : sdk >= 30 ? new ixd(window, insetsHelper) : sdk >= 26 ? new hxd(window, insetsHelper) : new gxd(window, insetsHelper);
                wm5 value = (wm5) state.getValue();
                if (value instanceof sm5) {
                    lightBars = rtg.f(rtg.g(1.0F, ((sm5) value).f.e.f));
                } else if (value instanceof um5) {
                    lightBars = rtg.f(rtg.g(1.0F, ((um5) value).b.b));
                }
                controller.f(lightBars);
                return Unit.INSTANCE;
            }
        }
    }
}
