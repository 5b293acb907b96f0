package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeContentLambda implements p65 {
    public final int variant;
    public final p52 content;

    public ComposeContentLambda(p52 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        p52 content = this.content;
        w28 baseModifier = w28.a;
        int fallbackFlag = 2;
        switch (variant) {
            case 0: {
                xy8 scope = (xy8) obj;
                o92 composer = (o92) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                l85 skipping;
                if ((((changed & 6) == 0 ? changed | (((l85) composer).f(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (l85) composer).D()) {
                    skipping.V();
                } else {
                    y28 modifier = mif.k(androidx.compose.foundation.layout.b.d(baseModifier, 1.0F), scope);
                    fr7 measurePolicy = b11.d(r73.c, false);
                    l85 current = (l85) composer;
                    int hashCode = Long.hashCode(current.T);
                    e99 locals = current.l();
                    y28 materialized = cxg.d(composer, modifier);
                    Function0 factory = y82.b;
                    l85 node = (l85) composer;
                    node.f0();
                    if (node.S) {
                        node.k(factory);
                    } else {
                        node.p0();
                    }
                    ate.d(composer, measurePolicy, y82.f);
                    ate.d(composer, locals, y82.e);
                    ate.d(composer, hashCode, y82.g);
                    ate.c(composer, y82.h);
                    ate.d(composer, materialized, y82.d);
                    content.invoke(composer, Integer.valueOf(0));
                    node.p(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                xy8 scope = (xy8) obj;
                o92 composer = (o92) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                l85 skipping;
                if ((((changed & 6) == 0 ? changed | (((l85) composer).f(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (l85) composer).D()) {
                    skipping.V();
                } else {
                    y28 modifier = mif.k(androidx.compose.foundation.layout.b.d(baseModifier, 1.0F), scope);
                    fr7 measurePolicy = b11.d(r73.c, false);
                    l85 current = (l85) composer;
                    int hashCode = Long.hashCode(current.T);
                    e99 locals = current.l();
                    y28 materialized = cxg.d(composer, modifier);
                    Function0 factory = y82.b;
                    l85 node = (l85) composer;
                    node.f0();
                    if (node.S) {
                        node.k(factory);
                    } else {
                        node.p0();
                    }
                    ate.d(composer, measurePolicy, y82.f);
                    ate.d(composer, locals, y82.e);
                    ate.d(composer, hashCode, y82.g);
                    ate.c(composer, y82.h);
                    ate.d(composer, materialized, y82.d);
                    content.invoke(composer, Integer.valueOf(0));
                    node.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                xy8 scope = (xy8) obj;
                o92 composer = (o92) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                l85 skipping;
                if ((((changed & 6) == 0 ? changed | (((l85) composer).f(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (l85) composer).D()) {
                    skipping.V();
                } else {
                    y28 modifier = mif.k(androidx.compose.foundation.layout.b.d(baseModifier, 1.0F), scope);
                    fr7 measurePolicy = b11.d(r73.c, false);
                    l85 current = (l85) composer;
                    int hashCode = Long.hashCode(current.T);
                    e99 locals = current.l();
                    y28 materialized = cxg.d(composer, modifier);
                    Function0 factory = y82.b;
                    l85 node = (l85) composer;
                    node.f0();
                    if (node.S) {
                        node.k(factory);
                    } else {
                        node.p0();
                    }
                    ate.d(composer, measurePolicy, y82.f);
                    ate.d(composer, locals, y82.e);
                    ate.d(composer, hashCode, y82.g);
                    ate.c(composer, y82.h);
                    ate.d(composer, materialized, y82.d);
                    content.invoke(composer, Integer.valueOf(0));
                    node.p(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
