/* Stand-in for the native game: each callback from the Java side is written to android.util.Log
 * under the tag "cocos2dcpp", so runs and tests see what reached the game. */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, text));
}

static void log_string(JNIEnv *env, const char *what, jstring value) {
	char line[512];
	const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	snprintf(line, sizeof line, "%s %s", what, chars ? chars : "null");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, value, chars);
	log_line(env, line);
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnComplete(JNIEnv *env, jclass cls, jstring featureId) {
	log_string(env, "onComplete", featureId);
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnCancel(JNIEnv *env, jclass cls) {
	log_line(env, "onCancel");
}

JNIEXPORT void JNICALL Java_com_belvelia_tools_AdWrapper_onCompleteRewardedVideo(JNIEnv *env, jclass cls, jint amount) {
	char line[64];
	snprintf(line, sizeof line, "onCompleteRewardedVideo %d", (int) amount);
	log_line(env, line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_IapWrapper_nativePurchaseSuccess(JNIEnv *env, jclass cls, jstring sku) {
	log_string(env, "purchaseSuccess", sku);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_IapWrapper_nativePurchaseFail(JNIEnv *env, jclass cls, jstring sku) {
	log_string(env, "purchaseFail", sku);
}
