/*
 * Checks the account, journal and budget queries of DatabaseHelper against a fresh bundled
 * database that the @Before fills with five accounts and six journal rows. The rows are chosen so
 * that each total proves a filter: one account is inactive, one account and its entry belong to a
 * second user, and one entry falls in the same month of last year. The accounts get row IDs 1 to 5
 * in insert order, and the tests rely on this instead of reading the IDs back.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestCase {

    // The reports that take no period read the current month.
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());
    /**
     * The first four characters of the yyyy-MM string are the year that the budget tests insert
     * and query.
     */
    private final int year = Integer.parseInt(month.substring(0, 4));
    /**
     * Budget columns are named by English month names, so this picks the current month's column.
     */
    private final String monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
    private DatabaseHelper db;
    private long salary, rent, food;

    @Before
    public void openWithAccountsAndJournal() throws Exception {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        assertTrue(db.insertAccounts("Income", "Salary", 0L, true, "ann"));
        assertTrue(db.insertAccounts("Expense", "Rent", 0L, true, "ann"));
        assertTrue(db.insertAccounts("Expense", "Food", 0L, true, "ann"));
        // Inactive, so lists of active accounts leave it out, while the full accounts list still
        // counts it.
        assertTrue(db.insertAccounts("Expense", "Old", 0L, false, "ann"));
        // Owned by the second user, so none of the first user's queries should see it or its
        // entry.
        assertTrue(db.insertAccounts("Expense", "Bob's", 0L, true, "bob"));
        // The inserts above get row IDs 1 to 5 in order, which the later asserts on getID confirm.
        salary = 1;
        rent = 2;
        food = 3;
        assertTrue(db.insertJournal(salary, "Pay", 2000L, true, "ann", month + "-01 09:00:00"));
        assertTrue(db.insertJournal(rent, "Flat", 500L, true, "ann", month + "-03 10:00:00"));
        assertTrue(db.insertJournal(food, "Market", 120L, true, "ann", month + "-05 18:00:00"));
        assertTrue(db.insertJournal(food, "Bakery", 30L, true, "ann", month + "-06 08:00:00"));
        // substring(4) keeps "-MM", so this entry falls in the same month one year earlier and
        // must stay out of every month total.
        assertTrue(db.insertJournal(food, "Last year", 99L, true, "ann", (year - 1) + month.substring(4) + "-06 08:00:00"));
        // Account 5 is the second user's.
        assertTrue(db.insertJournal(5, "Bob", 70L, true, "bob", month + "-06 08:00:00"));
    }

    @Test
    public void accountsListAndUpdate() {
        List<SpinnerObject> labels = db.getAllLabels();
        // Expense comes first, with label ID 2.
        assertEquals("Expense", labels.get(0).getValue());
        assertEquals(2, labels.get(0).getID());
        assertEquals("Income", labels.get(1).getValue());

        List<SpinnerObject> expenses = db.getAllAccounts("Expense", "ann");
        // Two rows, not three, because the inactive account and the second user's account are left
        // out. Food comes before Rent.
        assertEquals(2, expenses.size());
        assertEquals("Food", expenses.get(0).getValue());
        assertEquals(food, expenses.get(0).getID());
        assertEquals("Rent", db.getAllBudgetAccounts("Expense", "ann").get(1).getValue());

        // Renames Rent to Housing with an opening balance of 100, and the details row reads both
        // back.
        assertTrue(db.updateAccounts(rent, "Expense", "Housing", 100L, true, "ann"));
        Cursor account = db.getAccountDetails(rent, "ann");
        assertTrue(account.moveToFirst());
        assertEquals("Housing", account.getString(account.getColumnIndex("AccountName")));
        assertEquals(100, account.getLong(account.getColumnIndex("OpeningBalance")));

        Cursor list = db.getAccountsList("ann");
        // Four rows: the inactive account is listed here, but the second user's account is not.
        assertEquals(4, list.getCount());
        list.moveToFirst();
        // The Income row comes first and Food heads the expense rows. The column aliases carry
        // spaces, as in "Account Name".
        assertEquals("Income", list.getString(list.getColumnIndex("Type")));
        list.moveToNext();
        assertEquals("Food", list.getString(list.getColumnIndex("Account Name")));
        assertEquals(food, list.getLong(list.getColumnIndex("Code")));
    }

    @Test
    public void journalReportsSumTheMonth() {
        Cursor summary = db.getSummary("ann");
        // One row per account type, covering this month and this user only.
        assertEquals(2, summary.getCount());
        summary.moveToFirst();
        assertEquals("Income", summary.getString(0));
        assertEquals(2000, summary.getLong(1));
        summary.moveToNext();
        // 650 is the 500 rent plus 120 and 30 of food. Last year's 99 and the second user's 70 are
        // left out.
        assertEquals(650, summary.getLong(1));

        Cursor expenses = db.getIncomeExpense("Expense", "ann");
        expenses.moveToFirst();
        assertEquals("Food", expenses.getString(0));
        // Food's two entries, 120 + 30, make the first row.
        assertEquals(150, expenses.getLong(1));

        Cursor daily = db.getDailyIncomeExpense("Expense", "ann", month);
        // Three rows, for the entries on days 03, 05 and 06, and the earliest, day 03, comes
        // first.
        assertEquals(3, daily.getCount());
        daily.moveToFirst();
        assertEquals(month + "-03", daily.getString(daily.getColumnIndex("EntryDate")));
        // The account name carries the entry's description in square brackets.
        assertEquals("Rent [Flat]", daily.getString(daily.getColumnIndex("AccountName")));

        Cursor ledger = db.getLedger(String.valueOf(food), month, "ann");
        // Only Food's two entries this month are listed. Bakery, the later one, is the first row,
        // with its amount in column 2.
        assertEquals(2, ledger.getCount());
        ledger.moveToFirst();
        assertEquals("Bakery", ledger.getString(0));
        assertEquals(30, ledger.getLong(2));
        assertEquals(2, db.getBudget(String.valueOf(food), month, "ann").getCount());
        // The same account and month under the second user give no rows.
        assertEquals(0, db.getLedger(String.valueOf(food), month, "bob").getCount());
    }

    @Test
    public void budgetsAndTheirVariances() {
        // 0 means there is no budget row yet for that account and year.
        assertEquals(0, db.getBudgetID(rent, year, "ann"));
        assertTrue(db.insertBudget(rent, year, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 400L, 4800L, true, "ann"));
        long budget = db.getBudgetID(rent, year, "ann");
        assertTrue(budget > 0);
        // Updates the row found above to 450 a month. The caller passes the yearly total, 12 × 450
        // = 5400, alongside the months.
        assertTrue(db.updateBudget(budget, rent, year, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 450L, 5400L, true, "ann"));
        assertTrue(db.insertBudget(salary, year, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 2100L, 25200L, true, "ann"));

        // Returns rows for one account and year: the budget row and the actual-expense row, each
        // with a column per month and a Total.
        Cursor variance = db.getBudgetVariance(String.valueOf(rent), String.valueOf(year), "ann");
        assertEquals(2, variance.getCount());
        variance.moveToFirst();
        assertEquals("Budget", variance.getString(variance.getColumnIndex("Type")));
        assertEquals(5400, variance.getLong(variance.getColumnIndex("Total")));
        variance.moveToNext();
        assertEquals("Expenses", variance.getString(variance.getColumnIndex("Type")));
        // This month's actual for Rent is the 500 Flat entry, which is also the year's total so
        // far.
        assertEquals(500, variance.getLong(variance.getColumnIndex(monthName)));
        assertEquals(500, variance.getLong(variance.getColumnIndex("Total")));

        // A positive variance is favourable: income above its budget, spending below it.
        Cursor byMonth = db.getBudgetVarianceByMonth("Expense", String.valueOf(year), "ann", monthName);
        assertEquals(2, byMonth.getCount());
        byMonth.moveToFirst();
        assertEquals("Food", byMonth.getString(0));
        // Food has no budget, so 0 - 150 = -150.
        assertEquals(-150, byMonth.getLong(byMonth.getColumnIndex("Variance")));
        byMonth.moveToNext();
        // Rent's budget of 450 minus the actual 500 gives -50.
        assertEquals(-50, byMonth.getLong(byMonth.getColumnIndex("Variance")));
        Cursor income = db.getBudgetVarianceByMonth("Income", String.valueOf(year), "ann", monthName);
        income.moveToFirst();
        // Income is actual minus budget: 2000 - 2100 = -100.
        assertEquals(-100, income.getLong(income.getColumnIndex("Variance")));

        Cursor amounts = db.getBudgetAccountsList("ann", "Expense", year, monthName);
        amounts.moveToFirst();
        // Food, with no budget, shows 0 and sorts first, while Rent's 450 comes last.
        assertEquals(0, amounts.getLong(amounts.getColumnIndex("Amount")));
        amounts.moveToLast();
        assertEquals(450, amounts.getLong(amounts.getColumnIndex("Amount")));
    }

    @Test
    public void anUnknownMonthNameMatchesNoJournalEntries() {
        Cursor byMonth = db.getBudgetVarianceByMonth("Expense", String.valueOf(year), "ann", "Smarch");
        // A month name outside the twelve gives an empty cursor rather than an error.
        assertEquals(0, byMonth.getCount());
    }

    @Test
    public void aMonthlyBudgetKeepsItsTotalInStep() {
        // The amount is passed as a string, and the first call creates the year row for Food.
        assertTrue(db.insertBudgetMonthly(food, year, "March", true, "ann", "40"));
        assertEquals(40, total(food));
        assertTrue(db.insertBudgetMonthly(food, year, "April", true, "ann", "60"));
        // A second March replaces 40 with 50 rather than adding to it, so the total is 50 + 60 =
        // 110.
        assertTrue(db.insertBudgetMonthly(food, year, "March", true, "ann", "50"));
        assertEquals(110, total(food));
        Cursor row = db.getBudgetDetails(food, year, "ann");
        // Still one row for the account and year, however many months were set.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(50, row.getLong(row.getColumnIndex("March")));
        assertEquals(60, row.getLong(row.getColumnIndex("April")));
    }

    /**
     * Reads Total from the account's budget row for this year and the first user, and assumes that
     * row exists.
     */
    private long total(long account) {
        Cursor row = db.getBudgetDetails(account, year, "ann");
        row.moveToFirst();
        return row.getLong(row.getColumnIndex("Total"));
    }
}
