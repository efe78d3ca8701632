package otherways

import authlistfragments.OtherWaysBottomSheet

/** The email code an option of the other ways sheet sends, or null. */
fun OtherWaysBottomSheet.BottomSheetButtonData.emailCTA(): OtherWaysBottomSheet.EmailCTA? = email

/** The password screen an option of the other ways sheet opens, or null. */
fun OtherWaysBottomSheet.BottomSheetButtonData.passwordCTA(): OtherWaysBottomSheet.PasswordCTA? = password
