/*
 * Lookup table that turns a PersonalPage.Section into a small int for switch statements, filled
 * once when the class is first loaded.
 */
package xxx.inner.android.personal;

public final class PersonalTypeSwitchMap {
   // Maps each section's ordinal to its switch case index.
   public static final int[] $SwitchMap$xxx$inner$android$personal$PersonalPage$Section = new int[PersonalPage.Section.values().length];

   static {
      // Cases start at 1, so any section left out of this block keeps the default 0 and matches no
      // case.
      $SwitchMap$xxx$inner$android$personal$PersonalPage$Section[PersonalPage.Section.MOMENT.ordinal()] = 1;
      $SwitchMap$xxx$inner$android$personal$PersonalPage$Section[PersonalPage.Section.FAVOUR.ordinal()] = 2;
      $SwitchMap$xxx$inner$android$personal$PersonalPage$Section[PersonalPage.Section.ALBUM.ordinal()] = 3;
      $SwitchMap$xxx$inner$android$personal$PersonalPage$Section[PersonalPage.Section.RECOMMEND.ordinal()] = 4;
   }
}
