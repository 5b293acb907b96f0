/*
 * Packs many small no-argument callbacks into one class. The kind code picks a switch branch, and
 * the receiver and argument fields are cast to whatever types that branch needs. Most branches
 * call into the receiver and return Unit, but kinds 2, 9, 13 and 15 return the value they build or
 * obtain. Any kind without its own case, whether 29 and above or negative, runs the default
 * branch, which sets status bar appearance from a header theme. A mismatch between kind and field
 * types fails with ClassCastException when invoked, not at construction.
 */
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
    /**
     * Selects the branch in invoke. Cases cover 0 to 28, and every other value goes to the default
     * branch.
     */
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
        // Only the default branch reads this value. It stays true unless the header theme is one
        // of the two recognised kinds.
        boolean lightBars = true;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            // Hands field c of the argument to the receiver function.
            case 0:
                ((Function1) receiver).invoke(((z92) argument).c);
                return Unit.INSTANCE;
            case 1: {
                MessengerNavigator navigator = (MessengerNavigator) receiver;
                MessengerRoute route = (MessengerRoute) argument;
                // Opens route.a with a slide-up enter transition and a slide-down exit transition.
                MessengerNavigation.i(navigator, new TransitionArgs(EnterTransitionStyle.SLIDE_UP, ExitTransitionStyle.SLIDE_DOWN, 12), route.a, 1);
                return Unit.INSTANCE;
            }
            case 2: {
                il2 source = (il2) receiver;
                pj2 target = (pj2) argument;
                // Returns the new lj8 instead of Unit, built from the source's e and d plus the
                // target.
                return new lj8(source.e, source.d, target);
            }
            case 3: {
                ConversationScreenModel viewModel = (ConversationScreenModel) receiver;
                io.intercom.android.sdk.models.j removed = (io.intercom.android.sdk.models.j) argument;
                AtomicStateFlow stateFlow = viewModel.getB0();
                Object current;
                ConversationStateBase conversationState;
                Map map;
                // 以比较并交换的方式更新状态，失败时重试
                do {
                    current = stateFlow.getValue();
                    conversationState = (ConversationStateBase) current;
                    // The removal works on a fresh mutable copy, so the snapshot held in current
                    // is never mutated between retries. When removed.n is absent, the map stays
                    // equal, but a new state object is still written.
                    map = MapsKt.toMutableMap(conversationState.a);
                    map.remove(removed.n);
                } while (!stateFlow.n(current, ConversationStateBase.b(conversationState, map, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, false, null, null, null, 8388606)));
                return Unit.INSTANCE;
            }
            case 4: {
                NotificationPermissionLauncher permissionLauncher = (NotificationPermissionLauncher) receiver;
                Context context = (Context) argument;
                // On API 33 and above, the runtime notification permission is requested. Earlier
                // versions have no such permission, so the app's system details page is opened
                // instead through a package URI.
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
                CreateTicketFormModel viewModel = (CreateTicketFormModel) receiver;
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                MetricsTracker metricTracker = viewModel.a0;
                Long ticketTypeId = viewModel.c0;
                String conversationId = viewModel.b0;
                // A missing conversation id is reported as an empty string. The ticketTypeId is
                // passed as is, even when it is null.
                if (conversationId == null) {
                    conversationId = "";
                }
                MetricEvent metricObject = metricTracker.startMetric("submitted", "create_ticket_form", "messenger", viewModel.V.a);
                metricObject.a(ticketTypeId, "ticket_type_id");
                metricObject.a(conversationId, "conversation_id");
                // The metric is tracked before the state check, so it is recorded even when no
                // submission starts.
                metricTracker.track(metricObject);
                AtomicStateFlow uiState = viewModel.e0;
                // Submission launches only while the UI state is a CreateTicketFormState. The task
                // receives that state, the view model and the caller's scope, and runs on
                // viewModel.Z in the view-model scope.
                if (uiState.getValue() instanceof CreateTicketFormState) {
                    Object value = uiState.getValue();
                    value.getClass();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.Z, null, new CreateTicketSubmitTask((CreateTicketFormState) value, viewModel, coroutineScope, null, 27), 2);
                }
                return Unit.INSTANCE;
            }
            case 6:
                ((CreateTicketFormModel) receiver).b((List) argument);
                return Unit.INSTANCE;
            // Wraps the picker's selected value from k() in a DatePickerResult.
            case 7:
                ((Function1) receiver).invoke(new DatePickerResult(((DatePickerSelection) argument).k()));
                return Unit.INSTANCE;
            // The range result takes l() as its first value and k() as its second.
            case 8:
                ((Function1) receiver).invoke(new DateRangePickerResult(((DateRangePickerSelection) argument).l(), ((DateRangePickerSelection) argument).k()));
                return Unit.INSTANCE;
            case 9: {
                // Invokes the argument supplier on every run and resolves its value through the
                // receiver's J. The packed long from PixelRounding.e is returned wrapped in a
                // RoundedPosition.
                long packed = PixelRounding.e(((PositionResolver) receiver).J((PositionInput) ((Function0) argument).invoke()));
                return new RoundedPosition(packed);
            }
            case 10:
                ((bcc) receiver).d.invoke((gcc) argument);
                return Unit.INSTANCE;
            case 11:
                ((ej3) receiver).e((md8) argument, false);
                return Unit.INSTANCE;
            case 12:
                ((Function1) receiver).invoke(new SurveyTextAnswer(String.valueOf(((SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption.EmojiRatingOption) argument).getValue())));
                return Unit.INSTANCE;
            case 13: {
                EnumDescriptorHolder holder = (EnumDescriptorHolder) receiver;
                String serialName = (String) argument;
                SerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) holder.c;
                // A descriptor already held in holder.c is returned as is. Otherwise a new one is
                // built with one element per constant in holder.b, named by name() and kept in
                // array order. For example, constants A and B give an element count of 2, with A
                // then B.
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
            // Opens the account's profile URL using the request params from the shared
            // AppContainer services.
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
                // A click metric for the home screen is tracked before the link opens.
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
                ViewControllerDelegate insetsHelper = new ViewControllerDelegate(view);
                // Picks the appearance helper by API level: 35 and above, 30 to 34, 26 to 29, or
                // else the legacy one. For example, SDK 31 gets the Api30 variant. This branch
                // always calls f with false.
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new StatusBarAppearanceApi35(window, insetsHelper)
                        : sdk >= 30 ? new StatusBarAppearanceApi30(window, insetsHelper) : sdk >= 26 ? new StatusBarAppearanceApi26(window, insetsHelper) : new StatusBarAppearanceLegacy(window, insetsHelper))
                        .f(false);
                return Unit.INSTANCE;
            }
            // Kinds 19 to 21 store their lookup result in the receiver's field a instead of
            // returning it.
            case 19:
                ((ObjectRef) receiver).a = NodeLocals.currentValueOf((fy4) argument, cb9.a);
                return Unit.INSTANCE;
            case 20:
                ((ObjectRef) receiver).a = ((iy4) argument).x0();
                return Unit.INSTANCE;
            case 21:
                ((ObjectRef) receiver).a = NodeLocals.currentValueOf((ny4) argument, cb9.a);
                return Unit.INSTANCE;
            case 22: {
                // The entry's d is passed as a string, and its a is passed unchanged.
                qs7 entry = (qs7) argument;
                ((Function2) receiver).invoke(entry.d.toString(), entry.a);
                return Unit.INSTANCE;
            }
            case 23:
                ((Function1) receiver).invoke(((Block) argument).getUrl());
                return Unit.INSTANCE;
            case 24: {
                MessengerNavigator navigator = (MessengerNavigator) receiver;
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
                // The search task is launched in the view-model scope, on its search context, with
                // the query text.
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
                // The task starts in the receiver scope itself, not in a view-model scope.
                CoroutineLauncher.launch((CoroutineScope) receiver, null, null, new TaskRunBlock((a52) argument, null, 6), 3);
                return Unit.INSTANCE;
            default: {
                Window window = (Window) receiver;
                HeaderThemeState state = (HeaderThemeState) argument;
                // Unlike kind 18, which uses a passed-in view, this branch builds the insets
                // helper from the window's decor view.
                View decorView = window.getDecorView();
                ViewControllerDelegate insetsHelper = new ViewControllerDelegate(decorView);
                int sdk = Build.VERSION.SDK_INT;
                StatusBarAppearance controller = sdk >= 35 ? new StatusBarAppearanceApi35(window, insetsHelper)
                        : sdk >= 30 ? new StatusBarAppearanceApi30(window, insetsHelper) : sdk >= 26 ? new StatusBarAppearanceApi26(window, insetsHelper) : new StatusBarAppearanceLegacy(window, insetsHelper);
                // For HeaderThemeFromHeader and HeaderThemeFromColors, light bars follow the
                // header colour, computed through ServerColors.g at 1.0 and then ServerColors.f.
                // Any other theme keeps true.
                HeaderTheme value = (HeaderTheme) state.getValue();
                if (value instanceof HeaderThemeFromHeader) {
                    lightBars = ServerColors.f(ServerColors.g(1.0F, ((HeaderThemeFromHeader) value).f.e.f));
                } else if (value instanceof HeaderThemeFromColors) {
                    lightBars = ServerColors.f(ServerColors.g(1.0F, ((HeaderThemeFromColors) value).b.b));
                }
                controller.f(lightBars);
                return Unit.INSTANCE;
            }
        }
    }
}
