/* Stand-in for the P2P tunnel library libpgJniTunnel.so (com.briletor.tunnel.android.pgJniTunnel):
 * only the natives the app calls. The peer device runs on this machine, so a connection to a
 * peer's listen address is reported as up at once on 127.0.0.1 with the same port. */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ERROR_OK 0
#define ERROR_BADPARAM (-2)
#define ERROR_BADSTATUS (-6)
#define ERROR_BADFILE (-7)
#define ERROR_NOLOGIN (-10)
#define ERROR_NOEXIST (-18)
#define ERROR_NOSPACE (-19)
#define ERROR_NODATA (-24)
#define EVENT_LOGIN 2
#define EVENT_CONNECT_ADD 8
#define EVENT_CONNECT_UP 10
#define MAX_CONNECT 16

typedef struct {
    int used, type, encrypt;
    char peer[128], listen[64], client[64];
} Connect;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jobject callback;
static char *config;
static int loggedIn;
static Connect connects[MAX_CONNECT];

static void report(JNIEnv *env, int event, const char *text) {
    if (callback == NULL || (*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, callback);
    jmethodID proc = (*env)->GetMethodID(env, cls, "EventProc", "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, callback, proc, event, (*env)->NewStringUTF(env, text));
}

static void setString(JNIEnv *env, jobject obj, const char *field, const char *value) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "Ljava/lang/String;");
    (*env)->SetObjectField(env, obj, id, (*env)->NewStringUTF(env, value));
}

JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_CallbackSet(JNIEnv *env, jclass cls, jobject cb) {
    if (callback != NULL) (*env)->DeleteGlobalRef(env, callback);
    callback = cb != NULL ? (*env)->NewGlobalRef(env, cb) : NULL;
    return ERROR_OK;
}

/** Reads the config file at path and keeps its text. */
JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_Start(JNIEnv *env, jclass cls, jstring jPath, jstring jSysInfo) {
    const char *path = (*env)->GetStringUTFChars(env, jPath, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, jPath, path);
    if (f == NULL) return ERROR_BADFILE;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    rewind(f);
    char *text = malloc(size + 1);
    text[fread(text, 1, size, f)] = 0;
    fclose(f);
    pthread_mutex_lock(&lock);
    free(config);
    config = text;
    loggedIn = 0;
    pthread_mutex_unlock(&lock);
    return ERROR_OK;
}

JNIEXPORT void JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_Stop(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    free(config);
    config = NULL;
    loggedIn = 0;
    memset(connects, 0, sizeof(connects));
    pthread_mutex_unlock(&lock);
}

/** Command 0 is "login now": the login succeeds at once. */
JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_Control(JNIEnv *env, jclass cls, jint command, jstring param) {
    if (command != 0) return ERROR_BADPARAM;
    pthread_mutex_lock(&lock);
    int started = config != NULL;
    if (started) loggedIn = 1;
    pthread_mutex_unlock(&lock);
    if (!started) return ERROR_BADSTATUS;
    report(env, EVENT_LOGIN, "");
    return ERROR_OK;
}

JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_VersionGet(JNIEnv *env, jclass cls, jobject out) {
    setString(env, out, "sVersion", "pgJniTunnel stand-in 1.0");
    return ERROR_OK;
}

/** The (Comment){...} value of the config given to Start. */
JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_CommentGet(JNIEnv *env, jclass cls, jobject out) {
    char comment[256] = "";
    pthread_mutex_lock(&lock);
    char *start = config != NULL ? strstr(config, "(Comment){") : NULL;
    char *end = start != NULL ? strchr(start + 10, '}') : NULL;
    if (end != NULL && end - start - 10 < (long) sizeof(comment))
        memcpy(comment, start + 10, end - start - 10);
    pthread_mutex_unlock(&lock);
    if (end == NULL) return config != NULL ? ERROR_NODATA : ERROR_BADSTATUS;
    setString(env, out, "sComment", comment);
    return ERROR_OK;
}

/** Maps the peer's listen address to 127.0.0.1 with the same port and reports the connection up.
 *  The app passes (tag, peer, type, encrypt, listen address, client address, out). */
JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_ConnectAdd(JNIEnv *env, jclass cls, jstring jTag, jstring jPeer,
        jint type, jint encrypt, jstring jListen, jstring jClient, jobject out) {
    const char *peer = (*env)->GetStringUTFChars(env, jPeer, NULL);
    const char *listen = (*env)->GetStringUTFChars(env, jListen, NULL);
    const char *port = strrchr(listen, ':');
    int result = ERROR_OK;
    char text[512];
    Connect c = {1, type, encrypt};
    if (peer[0] == 0 || port == NULL || strlen(peer) >= sizeof(c.peer) || strlen(listen) >= sizeof(c.listen)) {
        result = ERROR_BADPARAM;
    } else {
        strcpy(c.peer, peer);
        strcpy(c.listen, listen);
        snprintf(c.client, sizeof(c.client), "127.0.0.1%s", port);
        pthread_mutex_lock(&lock);
        int slot = -1;
        for (int i = MAX_CONNECT - 1; i >= 0; i--)
            if (!connects[i].used || strcmp(connects[i].client, c.client) == 0) slot = i;
        if (!loggedIn) result = ERROR_NOLOGIN;
        else if (slot < 0) result = ERROR_NOSPACE;
        else connects[slot] = c;
        pthread_mutex_unlock(&lock);
    }
    (*env)->ReleaseStringUTFChars(env, jPeer, peer);
    (*env)->ReleaseStringUTFChars(env, jListen, listen);
    if (result != ERROR_OK) return result;
    setString(env, out, "sClientAddr", c.client);
    snprintf(text, sizeof(text), "{\"peerid\":\"%s\",\"listenaddr\":\"%s\",\"clientaddr\":\"%s\"}", c.peer, c.listen, c.client);
    report(env, EVENT_CONNECT_ADD, text);
    report(env, EVENT_CONNECT_UP, text);
    return ERROR_OK;
}

/** The connection whose client address is the one given. */
JNIEXPORT jint JNICALL Java_com_briletor_tunnel_android_pgJniTunnel_ConnectLocalQuery(JNIEnv *env, jclass cls, jstring jClient, jobject out) {
    const char *client = (*env)->GetStringUTFChars(env, jClient, NULL);
    Connect c = {0};
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CONNECT; i++)
        if (connects[i].used && strcmp(connects[i].client, client) == 0) c = connects[i];
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, jClient, client);
    if (!c.used) return ERROR_NOEXIST;
    jclass outCls = (*env)->GetObjectClass(env, out);
    setString(env, out, "sPeerID", c.peer);
    setString(env, out, "sListenAddr", c.listen);
    setString(env, out, "sClientAddr", c.client);
    (*env)->SetIntField(env, out, (*env)->GetFieldID(env, outCls, "iType", "I"), c.type);
    (*env)->SetIntField(env, out, (*env)->GetFieldID(env, outCls, "iEncrypt", "I"), c.encrypt);
    return ERROR_OK;
}
