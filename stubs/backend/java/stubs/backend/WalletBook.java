// Stand-in for the app's backend server: the wallet's money, computed from the bills in its state (seed "funds"
// plus the cash-outs asked for here). Incomes can be cashed once LOCK_DAYS old; a cash-out only moves the amount
// from the balance into "already cashed": nothing is paid anywhere.
package stubs.backend;

import com.google.gson.JsonArray;
import stubs.backend.BackendServer.ApiErr;
import stubs.backend.Store.Fund;
import stubs.backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.LOGIC;
import static stubs.backend.BackendServer.o;

final class WalletBook {
    static final int LOCK_DAYS = 7;

    private WalletBook() {
    }

    static List<Fund> of(Store st, User u) {
        return st.funds.stream().filter(f -> f.user.equals(u.id)).sorted(Comparator.comparingLong((Fund f) -> f.time).reversed())
            .collect(Collectors.toList());
    }

    static double balance(Store st, User u) { return of(st, u).stream().mapToDouble(f -> f.money).sum(); }

    static double cashed(Store st, User u) { return Math.abs(of(st, u).stream().filter(f -> f.money < 0).mapToDouble(f -> f.money).sum()); }

    static double canCash(Store st, User u) {
        long unlocked = System.currentTimeMillis() - LOCK_DAYS * 86_400_000L;
        double old = of(st, u).stream().filter(f -> f.money > 0 && f.time <= unlocked).mapToDouble(f -> f.money).sum();
        return Math.max(0, old - cashed(st, u));
    }

    static JsonArray bills(Store st, User u, int page) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return BackendServer.a(Store.page(of(st, u), page).stream().map(f -> o("fund_code", f.id, "create_time", day.format(new Date(f.time)),
            "fund_money", String.format("%+.2f", f.money), "fund_desc", f.desc, "account_name", f.account)).collect(Collectors.toList()));
    }

    static com.google.gson.JsonObject cash(Store st, User u, int amount, String tradePw) {
        if (u.tradePw.isEmpty()) throw new ApiErr(LOGIC, "set a trade password first");
        if (!u.tradePw.equals(tradePw)) throw new ApiErr(LOGIC, "the trade password is wrong");
        if (u.alipayAccount.isEmpty()) throw new ApiErr(LOGIC, "add an Alipay account first");
        if (amount <= 0 || amount > canCash(st, u)) throw new ApiErr(LOGIC, String.format("%.2f can be cashed out now", canCash(st, u)));
        Fund f = new Fund();
        f.id = st.newId("f"); f.user = u.id; f.desc = "Cash-out to Alipay"; f.account = u.alipayAccount; f.money = -amount;
        f.time = System.currentTimeMillis();
        st.funds.add(f);
        return o("fund_code", f.id, "cash_money", amount);
    }
}
