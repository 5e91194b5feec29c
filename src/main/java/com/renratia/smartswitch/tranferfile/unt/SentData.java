/*
 * Sends one file per call on a new thread to MyConst.ADDRESS and MyConst.PORT, in the format
 * ReceiverData reads: a type string, the file's extension, an int total and then the raw bytes
 * until the socket closes. For the app type the uri is a package name. That package's source file
 * is first zipped into a fixed app.zip under the FOLDER_ZIP folder, and that archive is sent in
 * its place. Progress, completion and connection errors are posted to SentDataListener on the UI
 * thread.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SentData {
    private Activity activity;
    private SentDataListener sentDataListener;

    public SentData(Activity activity, SentDataListener sentDataListener) {
        this.activity = activity;

        this.sentDataListener = sentDataListener;
    }

    /**
     * total is not used by the sender itself and is only forwarded in the header.
     */
    public void sentData(int total, String uri, String type) {
        SentFile sentFile = new SentFile(total, uri, type);
        sentFile.start();
    }


    private class SentFile extends Thread {
        private int total;

        private String type;
        private String uri;
        /**
         * A long, so the running byte count does not overflow on large files. UI-thread runnables
         * read it later, so they may see a larger value than it held when they were posted.
         */
        long countLoaded;

        SentFile(int total, String uri, String type) {
            this.total = total;
            this.type = type;
            this.uri = uri;
        }

        @Override
        public void run() {


            Socket socket = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                // For the app type, uri is read as a package name and replaced by the path of the
                // zipped package.
                if (type.equals("app")) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(uri, 0);
                        String zipPath = Environment.getExternalStorageDirectory() + "/" + MyConst.FOLDER_NAME + "/" + MyConst.FOLDER_ZIP;
                        MyUntil.createFolder(zipPath);
                        zipPath += "/app.zip";
                        if (zip(new String[]{
                                appInfo.sourceDir}, zipPath)) {
                            uri = zipPath;
                        } else {
                            uri = "";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        uri = "";
                    }


                }
                countLoaded = 0;

                // The connection is made before the file is opened, so a file that cannot be
                // opened fails after the connection already exists.
                socket = new Socket(MyConst.ADDRESS, MyConst.PORT);
                File file = new File(uri);
                byte[] bytes = new byte[1024];
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
                dataOutputStream.writeUTF(type);
                // The extension of the file's own name, or none when its name has no dot.
                String name = file.getName();
                dataOutputStream.writeUTF(name.contains(".") ? name.substring(name.lastIndexOf(".")) : "");
                dataOutputStream.writeInt(total);
                int count = bufferedInputStream.read(bytes, 0, bytes.length);
                // tenth counts the progress updates posted so far. An update fires when the bytes
                // sent reach tenth tenths of the length, at most once per chunk. With a 5000-byte
                // file and 1024-byte chunks, the first chunk passes threshold 0 and reports 20%,
                // and the second passes 500 and reports 40%. An empty file never enters the loop,
                // so no update divides by a zero length.
                int tenth = 0;
                while (count != -1) {
                    dataOutputStream.write(bytes, 0, count);
                    countLoaded += count;
                    count = bufferedInputStream.read(bytes, 0, bytes.length);
                    if (countLoaded >= tenth*file.length()/10){
                        tenth++;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentDataListener.update((int) (countLoaded*100/file.length()));
                            }
                        });
                    }
                }

                // Flushed before the close so that all buffered body bytes reach the receiver,
                // whose read loop ends when the socket closes.
                dataOutputStream.flush();
                socket.close();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sentDataListener.complete();
                    }
                });


            } catch (IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sentDataListener.error();
                    }
                });
            } finally {
                // The stream is opened only after the socket, so when socket is null there is no
                // stream to close either.
                if (socket != null) {

                    try {
                        socket.close();
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (IOException e) {
                        // Unlike the other callbacks, this one runs on the worker thread.
                        sentDataListener.error();
                    }
                }
            }
        }
    }

    /**
     * Writes each listed file into a new zip at zipPath, naming each entry by the text after the
     * last slash, and returns false on any exception. Two inputs with the same last name would
     * give duplicate entry names, which ZipOutputStream rejects.
     */
    private boolean zip(String[] nameFiles, String zipPath) {
        ZipOutputStream zipOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
            byte[] bytes = new byte[1024];
            for (String nameFile : nameFiles) {
                FileInputStream fileInputStream = new FileInputStream(nameFile);
                bufferedInputStream = new BufferedInputStream(fileInputStream, 1024);
                ZipEntry zipEntry = new ZipEntry(nameFile.substring(nameFile.lastIndexOf("/") + 1));
                zipOutputStream.putNextEntry(zipEntry);
                int count;
                while ((count = bufferedInputStream.read(bytes, 0, 1024)) != -1) {
                    zipOutputStream.write(bytes, 0, count);
                }
                bufferedInputStream.close();
            }

            zipOutputStream.close();

            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * update receives the percentage sent, from 0 to 100.
     */
    public interface SentDataListener {
        void complete();

        void error();

        void update(int count);
    }
}
